/*
 * Uploads a local file or content Uri to Qiniu storage through one lazily built UploadManager and
 * reports progress, success and failure to the caller's listener on the main thread. uploadFromUri
 * resolves the Uri to a File with UriUtils and passes its path to uploadFromFilePath, which checks
 * the inputs, attaches a progress handler and starts the put. Callers get the single instance from
 * getInstance.
 */
package com.telmedor.baozang.app.core.common.manager

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.telmedor.baozang.app.core.util.uri.UriUtils
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions

class QiniuUploadManager private constructor() {

    // 七牛上传管理器（懒加载，线程安全）
    private val uploadManager: UploadManager by lazy {
        val config = Configuration.Builder()
            .useConcurrentResumeUpload(true) // 并发分片上传
            .useHttps(true) // 使用 HTTPS
            .buildV2()
        UploadManager(config)
    }

    // 上传监听器接口
    interface QiniuUploadListener {
        /** 上传进度 */
        fun onProgress(percent: Double)
        /** 上传成功，返回文件 key */
        fun onSuccess(key: String)
        /** 上传失败，返回错误信息 */
        fun onError(errorMsg: String)
    }

    /**
     * 通用方法：从文件路径上传
     * @param filePath 本地文件路径
     * @param token 七牛云上传 token
     * @param key 可选，自定义文件名（null 则使用服务端返回的 key）
     * @param listener 上传结果回调
     */
    fun uploadFromFilePath(filePath: String, token: String, key: String? = null, listener: QiniuUploadListener) {
        // Invalid input is reported through the listener on the main thread rather than thrown,
        // and the upload is not started.
        if (filePath.isEmpty()) {
            postToMainThread { listener.onError("文件路径为空") }
            return
        }
        if (token.isEmpty()) {
            postToMainThread { listener.onError("token为空，请重新获取") }
            return
        }

        // Only the fourth argument, the progress handler, is set, and it posts each percent to the
        // main thread.
        val options = UploadOptions(
            null,
            null,
            false,
            { _, percent -> postToMainThread { listener.onProgress(percent) } },
            null
        )

        uploadManager.put(filePath, key, token, { _, info, response ->
            if (info.isOK) {
                // A caller-given key wins; otherwise the response's "key" field is used, else "".
                // For example, key null and response {"key":"a.jpg"} gives "a.jpg".
                val uploadedKey = key ?: response?.optString("key") ?: ""
                postToMainThread { listener.onSuccess(uploadedKey) }
            } else {
                // A null error text falls back to a generic failure message.
                val errorMsg = info.error ?: "上传失败"
                postToMainThread { listener.onError(errorMsg) }
            }
        }, options)
    }

    /**
     * 从 Uri 上传（转换为文件路径后上传）
     */
    fun uploadFromUri(context: Context, uri: Uri, token: String, key: String? = null, listener: QiniuUploadListener) {
        val file = UriUtils.uriToFile(context, uri)
        if (file == null) {
            postToMainThread { listener.onError("无法获取文件路径") }
            return
        }
        // The path uses '/' as its separator.
        uploadFromFilePath(file.invariantSeparatorsPath, token, key, listener)
    }

    /** 统一回调到主线程 */
    private fun postToMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    companion object {
        @Volatile
        private var instance: QiniuUploadManager? = null

        /** 单例获取 */
        fun getInstance(): QiniuUploadManager {
            // The unlocked read of the volatile field skips locking once set, and the second check
            // inside synchronized stops two first-time callers from creating two instances.
            return instance ?: synchronized(this) {
                instance ?: QiniuUploadManager().also { instance = it }
            }
        }
    }
}
