package com.telmedor.baozang.app.core.network.datasource.fileupload

import android.net.Uri
import com.telmedor.baozang.app.core.model.entity.OssUpload
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.base.BaseNetworkDataSource
import com.telmedor.baozang.app.core.network.datasource.common.CommonNetworkDataSource
import com.telmedor.baozang.app.core.network.service.FileUploadService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 文件上传 接口具体实现类
 * 每次上传先取一次临时凭证，取不到时直接返回该失败
 */
class FileUploadNetworkDataSourceImpl @Inject constructor(
    private val commonNetworkDataSource: CommonNetworkDataSource,
    private val fileUploadService: FileUploadService
) : BaseNetworkDataSource(), FileUploadNetworkDataSource {

    /**
     * 获取OSS上传凭证
     */
    override suspend fun getUploadCredentials(): NetworkResponse<OssUpload> {
        return commonNetworkDataSource.uploadFile()
    }

    /**
     * 上传单张图片
     */
    override fun uploadImage(imageUri: Uri): Flow<NetworkResponse<String>> = flow {
        val upload = getUploadCredentials()
        val credentials = upload.data?.credentials
        val url = upload.data?.url
        if (!upload.isSucceeded || credentials == null || url == null) {
            emit(NetworkResponse(code = if (upload.isSucceeded) -1 else upload.code, msg = upload.msg ?: "获取上传凭证失败"))
            return@flow
        }
        emit(
            fileUploadService.uploadImageToTencent(
                imageUri,
                url,
                credentials.tmpSecretId ?: "",
                credentials.tmpSecretKey ?: "",
                credentials.sessionToken ?: ""
            )
        )
    }

    /**
     * 批量上传图片
     */
    override fun uploadImages(imageUris: List<Uri>): Flow<NetworkResponse<List<String>>> = flow {
        val upload = getUploadCredentials()
        val credentials = upload.data?.credentials
        val url = upload.data?.url
        if (!upload.isSucceeded || credentials == null || url == null) {
            emit(NetworkResponse(code = if (upload.isSucceeded) -1 else upload.code, msg = upload.msg ?: "获取上传凭证失败"))
            return@flow
        }
        emit(
            fileUploadService.uploadImagesToTencent(
                imageUris,
                url,
                credentials.tmpSecretId ?: "",
                credentials.tmpSecretKey ?: "",
                credentials.sessionToken ?: ""
            )
        )
    }
}
