/*
 * Returns a captured photo or video to the previous screen and creates fresh files in the app
 * cache directory to hold captures. The create methods return an empty file whose name comes from
 * the current time. The two capture handlers pop the back stack with a CameraCaptureResult under
 * CameraCaptureResultKey, tagged with the capture type.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import android.content.Context
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.CameraCaptureResult
import com.telmedor.baozang.app.navigation.results.CameraCaptureResultKey
import com.telmedor.baozang.app.navigation.results.CaptureType
import java.io.File
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CameraCaptureViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
) : BaseViewModel(navigator, appState) {

    fun onPhotoCaptured(filePath: String) {
        // Photos have no length, so durationSec is fixed at 0.
        popBackStackWithResult(
            key = CameraCaptureResultKey,
            value = CameraCaptureResult(
                type = CaptureType.PHOTO,
                filePath = filePath,
                durationSec = 0L,
            )
        )
    }


    fun onVideoCaptured(filePath: String, durationSec: Long) {
        popBackStackWithResult(
            CameraCaptureResultKey,
            CameraCaptureResult(
                type = CaptureType.VIDEO,
                filePath = filePath,
                durationSec = durationSec,
            )
        )
    }

    fun createPhotoFile(context: Context): File {
        // The millisecond timestamp separates names between captures, for example
        // fuxi_1700000000000.jpg; two calls in the same millisecond produce the same name.
        val file = File(context.cacheDir, "fuxi_${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        // Deleting any same-named leftover and then calling createNewFile leaves an empty file at
        // the path. createNewFile throws IOException if the file cannot be created.
        if (file.exists()) file.delete()
        file.createNewFile()
        return file
    }

    /**
     * Follows the same steps as createPhotoFile, using an .mp4 extension.
     */
    fun createVideoFile(context: Context): File {
        val file = File(context.cacheDir, "fuxi_${System.currentTimeMillis()}.mp4")
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
        file.createNewFile()
        return file
    }
}
