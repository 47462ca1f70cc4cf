// Stand-in for the Tencent place-search SDK (a web service; the served versions lack the members the
// app calls). The callback LocationService implements.
package com.tencent.lbssearch.httpresponse;

/** 搜索结果回调，在主线程调用。 */
public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String errorMsg, Throwable throwable);
}
