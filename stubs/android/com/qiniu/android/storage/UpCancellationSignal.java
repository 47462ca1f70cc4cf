// Stand-in for the Qiniu storage SDK (the served 7.5.2 lacks members the app calls). The type of the
// last UploadOptions argument.
package com.qiniu.android.storage;

/** 取消信号：返回 true 时上传中止。 */
public interface UpCancellationSignal {
    boolean isCancelled();
}
