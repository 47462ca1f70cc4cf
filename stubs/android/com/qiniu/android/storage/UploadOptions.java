// Stand-in for the Qiniu storage SDK (the served 7.5.2 lacks members the app calls). The options
// QiniuUploadManager passes to UploadManager.put.
package com.qiniu.android.storage;

import java.util.Map;

/** 上传选项。 */
public final class UploadOptions {
    /** 随文件一起发给服务端的自定义参数（查询参数），可为 null。 */
    final Map<String, String> params;
    /** 文件的 MIME 类型，null 时为 application/octet-stream。 */
    final String mimeType;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    /** checkCrc：文件经本机一次传到服务端，不另做校验。 */
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
