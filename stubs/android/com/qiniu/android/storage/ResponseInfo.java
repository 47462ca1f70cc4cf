// Stand-in for the Qiniu storage SDK (the served 7.5.2 lacks members the app calls). The outcome of
// an upload.
package com.qiniu.android.storage;

/** 上传结果：statusCode 为 200 且没有 error 即成功。 */
public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
