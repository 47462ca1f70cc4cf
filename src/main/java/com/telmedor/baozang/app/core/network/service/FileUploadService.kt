package com.telmedor.baozang.app.core.network.service

import android.net.Uri
import com.telmedor.baozang.app.core.model.response.NetworkResponse

/**
 * 上传到腾讯云
 */
interface FileUploadService {
    
    /**
     * 上传图片到腾讯云COS
     * @param imageUri 图片URI
     * @param uploadUrl 上传URL
     * @param tmpSecretId 临时密钥ID
     * @param tmpSecretKey 临时密钥
     * @param sessionToken 会话令牌
     * @return 上传后的图片URL
     */
    suspend fun uploadImageToTencent(
        imageUri: Uri,
        uploadUrl: String,
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String
    ): NetworkResponse<String>
    
    /**
     * 批量上传图片到腾讯云COS
     * @param imageUris 图片URI列表
     * @param uploadUrl 上传URL
     * @param tmpSecretId 临时密钥ID
     * @param tmpSecretKey 临时密钥
     * @param sessionToken 会话令牌
     * @return 上传后的图片URL列表
     */
    suspend fun uploadImagesToTencent(
        imageUris: List<Uri>,
        uploadUrl: String,
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String
    ): NetworkResponse<List<String>>
}
