/*
 * Hands image uploads to the file-upload data source and returns its flows as they are, so that
 * data source decides the dispatcher and when an upload starts.
 */
package com.telmedor.baozang.app.core.data.repository

import android.net.Uri
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.datasource.fileupload.FileUploadNetworkDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FileUploadRepository @Inject constructor(
    private val fileUploadNetworkDataSource: FileUploadNetworkDataSource,
) {
    /**
     * 上传单张图片
     */
    fun uploadImage(imageUri: Uri): Flow<NetworkResponse<String?>> {
        return fileUploadNetworkDataSource.uploadImage(imageUri)
    }

    /**
     * 上传多张图片
     */
    fun uploadImages(imageUris: List<Uri>): Flow<NetworkResponse<List<String?>?>> {
        // Both the list and each URL in it may be null, so callers must check both.
        return fileUploadNetworkDataSource.uploadImages(imageUris)
    }
}
