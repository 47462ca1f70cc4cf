/*
 * Passes CameraX image-save results to the caller. On success it hands over the absolute path of
 * the photoFile given at construction, not a path taken from the output. On failure it only logs,
 * so onPhotoCaptured is not called.
 */
package com.telmedor.baozang.app.feature.common.view

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

/**
 * 拍照回调实现。
 *
 * @param onPhotoCaptured 拍照成功后的回调，参数为本地文件路径。
 */
internal class PhotoCaptureCallback(
    private val onPhotoCaptured: (String) -> Unit,
    private val photoFile: File,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        onPhotoCaptured(photoFile.absolutePath)
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("CameraCapture", "拍照失败", exception)
    }
}
