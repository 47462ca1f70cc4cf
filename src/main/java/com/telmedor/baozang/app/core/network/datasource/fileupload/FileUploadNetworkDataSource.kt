/*
 * Declares the image upload contract: a suspend call fetches OSS upload credentials, and two calls
 * upload one or several image URIs, returning results as flows of NetworkResponse.
 */
package com.telmedor.baozang.app.core.network.datasource.fileupload

import android.net.Uri

import com.telmedor.baozang.app.core.model.entity.OssUpload
import com.telmedor.baozang.app.core.model.response.NetworkResponse

import kotlinx.coroutines.flow.Flow

/**
 * The upload methods do not suspend, so callers get results by collecting the returned Flow.
 */
interface FileUploadNetworkDataSource {

    /**
     * 获取OSS上传凭证
     */
    suspend fun getUploadCredentials(): NetworkResponse<OssUpload>

    /**
     * 上传单张图片
     * @param imageUri 图片URI
     */
    fun uploadImage(imageUri: Uri): Flow<NetworkResponse<String>>

    /**
     * 批量上传图片
     * @param imageUris 图片URI列表
     */
    fun uploadImages(imageUris: List<Uri>): Flow<NetworkResponse<List<String>>>
}
