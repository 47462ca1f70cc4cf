package com.telmedor.baozang.app.core.util.uri

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Uri 工具类
 */
object UriUtils {

    // 临时文件前缀，Application 启动时清理
    private const val TEMP_PREFIX = "temp_fuxi_"

    /**
     * 将 Uri 转为本地文件：file:// 直接返回，content:// 复制到 cacheDir（保留扩展名），失败返回 null
     */
    fun uriToFile(context: Context, uri: Uri): File? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it) }?.takeIf { it.exists() }
        }
        return try {
            val extension = extensionOf(context, uri)
            val file = File(
                context.cacheDir,
                TEMP_PREFIX + System.currentTimeMillis() + if (extension.isEmpty()) "" else ".$extension"
            )
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { inStream -> file.outputStream().use { inStream.copyTo(it) } }
            file
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 查询视频时长（秒），无法读取时返回 null
     */
    fun queryVideoDuration(context: Context, uri: Uri): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()?.let { it / 1000 }
        } catch (e: Exception) {
            null
        } finally {
            runCatching { retriever.release() }
        }
    }

    private fun extensionOf(context: Context, uri: Uri): String {
        context.contentResolver.getType(uri)?.let { type ->
            MimeTypeMap.getSingleton().getExtensionFromMimeType(type)?.let { return it }
        }
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        return name?.substringAfterLast('.', "") ?: ""
    }
}
