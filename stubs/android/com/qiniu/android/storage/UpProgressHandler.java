// Stand-in for the Qiniu storage SDK (the served 7.5.2 lacks members the app calls). The progress
// callback of an upload.
package com.qiniu.android.storage;

/** 上传进度回调，percent 从 0 到 1。 */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
