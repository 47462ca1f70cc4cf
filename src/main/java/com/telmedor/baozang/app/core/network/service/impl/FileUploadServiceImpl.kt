/*
 * Uploads images from content URIs to object storage with temporary credentials.
 * uploadImageToTencent reads the bytes, picks a new object URL under images/ named by a random
 * UUID, and signs a PUT using hmacSha1Hex, sha1Hex and encode. It turns the outcome into a
 * NetworkResponse, and uploadImagesToTencent calls it once per URI in order. Errors come back as
 * responses with code -1 or the HTTP status rather than as exceptions.
 */
package com.telmedor.baozang.app.core.network.service.impl

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.network.di.FileUploadClient
import com.telmedor.baozang.app.core.network.service.FileUploadService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传到腾讯云COS：以临时密钥签名（COS XML 请求签名，sha1），PUT 图片内容到 uploadUrl 下的新对象，
 * 成功时返回对象地址
 */
class FileUploadServiceImpl @Inject constructor(
    @FileUploadClient private val okHttpClient: OkHttpClient,
    @ApplicationContext private val context: Context
) : FileUploadService {

    override suspend fun uploadImageToTencent(
        imageUri: Uri,
        uploadUrl: String,
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String
    ): NetworkResponse<String> = withContext(Dispatchers.IO) {
        try {
            val resolver = context.contentResolver
            // An unknown MIME type falls back to image/jpeg, and the extension follows from it:
            // image/png gives png, otherwise jpg.
            val type = resolver.getType(imageUri) ?: "image/jpeg"
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "jpg"
            // The whole image is read into memory; a null stream ends the call early with code -1.
            val bytes = resolver.openInputStream(imageUri)?.use { it.readBytes() }
                ?: return@withContext NetworkResponse(code = -1, msg = "无法读取图片")
            // trimEnd prevents a double slash; a malformed uploadUrl makes toHttpUrl throw, which
            // the catch turns into code -1.
            val objectUrl = uploadUrl.trimEnd('/').toHttpUrl().newBuilder()
                .addPathSegments("images/${UUID.randomUUID()}.$extension")
                .build()
            val now = System.currentTimeMillis() / 1000
            // Key time is "start;end" in Unix seconds, e.g. a now of 1000 gives 1000;1600.
            val keyTime = "$now;${now + SIGN_VALID_SECONDS}"
            // The hex HMAC of the key time under the secret key is itself the key for the final
            // signature below.
            val signKey = hmacSha1Hex(tmpSecretKey, keyTime)
            val host = encode(objectUrl.host)
            // The string holds the lowercase method, the encoded path, empty query parameters and
            // host as the only signed header. It must agree with q-url-param-list and
            // q-header-list in the Authorization value.
            val httpString = "put\n${objectUrl.encodedPath}\n\nhost=$host\n"
            val stringToSign = "sha1\n$keyTime\n${sha1Hex(httpString)}\n"
            val authorization = "q-sign-algorithm=sha1&q-ak=$tmpSecretId&q-sign-time=$keyTime" +
                    "&q-key-time=$keyTime&q-header-list=host&q-url-param-list=" +
                    "&q-signature=${hmacSha1Hex(signKey, stringToSign)}"
            val request = Request.Builder()
                .url(objectUrl)
                .header("Authorization", authorization)
                .header("x-cos-security-token", sessionToken)
                .put(bytes.toRequestBody(type.toMediaTypeOrNull()))
                .build()
            // execute blocks, which is why the work runs on Dispatchers.IO; use closes the
            // response on both branches, and success returns the locally built objectUrl.
            okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    NetworkResponse(data = objectUrl.toString())
                } else {
                    NetworkResponse(code = response.code, msg = "上传失败：${response.code}")
                }
            }
        } catch (e: Exception) {
            NetworkResponse(code = -1, msg = e.message ?: "上传失败")
        }
    }

    override suspend fun uploadImagesToTencent(
        imageUris: List<Uri>,
        uploadUrl: String,
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String
    ): NetworkResponse<List<String>> {
        // Uploads run one at a time, and on the first failure the URLs already collected are
        // dropped while those objects stay uploaded. An empty list returns success with an empty
        // list.
        val urls = mutableListOf<String>()
        for (uri in imageUris) {
            val result = uploadImageToTencent(uri, uploadUrl, tmpSecretId, tmpSecretKey, sessionToken)
            // 任一张失败即返回该失败
            val url = result.data
            if (!result.isSucceeded || url == null) return NetworkResponse(code = result.code, msg = result.msg)
            urls.add(url)
        }
        return NetworkResponse(data = urls)
    }

    /**
     * URLEncoder writes spaces as +, so they are rewritten to %20.
     */
    private fun encode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    private fun hmacSha1Hex(key: String, data: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
        return mac.doFinal(data.toByteArray()).toHex()
    }

    private fun sha1Hex(data: String): String =
        MessageDigest.getInstance("SHA-1").digest(data.toByteArray()).toHex()

    /**
     * %02x formats a negative byte as unsigned, e.g. -1 gives ff and 10 gives 0a.
     */
    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

    private companion object {
        // 签名有效期（秒）
        const val SIGN_VALID_SECONDS = 600
    }
}
