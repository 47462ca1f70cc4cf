/*
 * Downloads a file with the system DownloadManager and launches the installer for it as an APK.
 * downloadApk enqueues the request and keeps its id and the manager in shared fields. It then
 * registers a completion receiver and, when a progress callback is given, starts a polling thread.
 * Both read downloadId on every use, so a later call points them at the newer download. onComplete
 * receives a local file path that can be passed to installApk, and cancelDownload removes whatever
 * id is stored.
 */
package com.telmedor.baozang.app.core.util.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

object DownloadUtil {
    /**
     * Holds -1 until the first enqueue; the receiver, the polling thread and cancelDownload all
     * read it.
     */
    private var downloadId: Long = -1
    private lateinit var downloadManager: DownloadManager

    fun downloadApk(
        context: Context,
        apkUrl: String,
        fileName: String,
        onProgress: ((Int) -> Unit)? = null,
        onComplete: ((String) -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(apkUrl)).setTitle("应用更新")
            .setDescription("正在下载新版本...").setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            ).setAllowedOverMetered(true).setAllowedOverRoaming(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, fileName
            )
        } else {
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, fileName
            )
        }
        // enqueue returns the id that later broadcasts and queries are matched on. It is stored
        // before the receiver is registered, so the receiver's check always sees this download or
        // a newer one.
        downloadId = downloadManager.enqueue(request)

        // Ignores completion broadcasts for other downloads and queries the manager again for the
        // final status. It reports that status, then unregisters itself, so it acts on only the
        // first matching broadcast.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id == DownloadUtil.downloadId) {
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor = downloadManager.query(query)
                    if (cursor.moveToFirst()) {
                        val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                        val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)

                        if (statusIndex >= 0) {
                            // Only success and failure produce a callback. Any other status calls
                            // neither, though the cursor is still closed and the receiver removed.
                            when (cursor.getInt(statusIndex)) {
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    if (uriIndex >= 0) {
                                        val uri = Uri.parse(cursor.getString(uriIndex))
                                        // COLUMN_LOCAL_URI is a URI string; onComplete gets its
                                        // path part, or an empty string if it has none.
                                        onComplete?.invoke(uri.path ?: "")
                                    } else {
                                        onError?.invoke("无法获取下载文件路径")
                                    }
                                }

                                DownloadManager.STATUS_FAILED -> {
                                    // The reason column holds the manager's failure code; -1 is
                                    // reported when that column is missing.
                                    val errorCode = if (reasonIndex >= 0) cursor.getInt(reasonIndex) else -1
                                    onError?.invoke("下载失败，错误码：$errorCode")
                                }

                            }
                        }
                    }
                    cursor.close()
                    try {
                        // Uses the context handed to onReceive, and the catch keeps a failed
                        // unregister from escaping onReceive.
                        context.unregisterReceiver(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // 注册广播接收器
        androidx.core.content.ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            androidx.core.content.ContextCompat.RECEIVER_EXPORTED
        )

        // 进度查询
        if (onProgress != null) {
            startProgressQuery(context, onProgress)
        }
    }

    /**
     * Polls the stored download every 500 ms on a background thread until it succeeds, fails or no
     * longer has a row.
     */
    private fun startProgressQuery(context: Context, onProgress: (Int) -> Unit) {
        Thread {
            var downloading = true
            while (downloading) {
                // downloadId is read again on each pass, so a later downloadApk call points this
                // loop at the newer download.
                val query = DownloadManager.Query().setFilterById(downloadId)
                val cursor = downloadManager.query(query)
                if (cursor.moveToFirst()) {
                    val bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                    if (statusIndex >= 0) {
                        when (cursor.getInt(statusIndex)) {
                            // Terminal states stop the loop without a final progress call; paused
                            // downloads match no branch and keep the loop polling silently.
                            DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED -> {
                                downloading = false
                            }

                            DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PENDING -> {
                                if (bytesSoFarIndex >= 0 && totalBytesIndex >= 0) {
                                    val bytesSoFar = cursor.getLong(bytesSoFarIndex)
                                    val totalBytes = cursor.getLong(totalBytesIndex)
                                    if (totalBytes > 0) {
                                        // Multiplying before dividing keeps precision in Long:
                                        // 3,500,000 of 10,000,000 bytes gives 350,000,000 /
                                        // 10,000,000 = 35.
                                        val progress = (bytesSoFar * 100 / totalBytes).toInt()
                                        // 在UI线程中回调进度
                                        if (context is android.app.Activity) {
                                            // Progress is delivered on the UI thread and only when
                                            // context is an Activity; with any other context the
                                            // loop runs but reports nothing.
                                            context.runOnUiThread {
                                                onProgress(progress)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // 下载任务已不存在（例如已取消）
                    downloading = false
                }
                cursor.close()
                if (downloading) {
                    Thread.sleep(500)
                }
            }
        }.start()
    }

    /**
     * Returns false when the file is missing or the install activity cannot be started; true only
     * means the intent was launched.
     */
    fun installApk(context: Context, apkPath: String): Boolean {
        val file = File(apkPath)
        if (!file.exists()) return false

        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            // FileProvider throws unless a provider with this authority is declared and its paths
            // cover the file; the catch turns that into false.
            val uri = FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", file
            )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // Read permission lets the installer open the content URI; NEW_TASK allows starting
            // from a non-Activity context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The -1 check also keeps the lateinit downloadManager from being read before downloadApk has
     * set it, since both are assigned there.
     */
    fun cancelDownload(context: Context) {
        if (downloadId != -1L) {
            downloadManager.remove(downloadId)
        }
    }
}
