// Stand-in for the Qiniu storage SDK (the served 7.5.2 lacks members the app calls). The completion
// callback of UploadManager.put.
package com.qiniu.android.storage;

import org.json.JSONObject;

/** 上传结束回调：response 是服务端答复的数据（含 key），失败时为 null。 */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
