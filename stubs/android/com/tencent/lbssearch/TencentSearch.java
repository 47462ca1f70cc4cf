// Stand-in for the Tencent place-search SDK (a web service; the served versions lack the members the
// app calls, e.g. TencentSearch(Context, String)). A small working replacement: it asks the backend
// replacement named by the system property baozang.server (POST /api/place/search and
// /api/place/suggestion), which answers from its seed file of places. Without the property every
// request fails.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** 地点搜索：关键词搜索与联想，结果在主线程回调。 */
public class TencentSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** key 是开发者密钥；替代服务不需要它。 */
    public TencentSearch(Context context, String key) {
    }

    public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
        try {
            request("/api/place/search", param.toJson(), listener, SearchResultObject::fromJson);
        } catch (JSONException e) {
            fail(listener, -1, e.getMessage(), e);
        }
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<SuggestionResultObject> listener) {
        try {
            request("/api/place/suggestion", param.toJson(), listener, SuggestionResultObject::fromJson);
        } catch (JSONException e) {
            fail(listener, -1, e.getMessage(), e);
        }
    }

    private interface Reader<T> {
        T read(JSONArray places);
    }

    private <T> void request(String path, JSONObject body, HttpResponseListener<T> listener, Reader<T> reader) {
        // Unlike the Tencent SDK, which sends its developer key to the Tencent web service, these
        // requests go only to the baozang.server host and carry just the JSON body; the
        // constructor drops the key.
        String server = System.getProperty("baozang.server");
        if (server == null || server.isEmpty()) {
            String msg = "未设置地点搜索服务（baozang.server）";
            fail(listener, -1, msg, new IllegalStateException(msg));
            return;
        }
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(server + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    fail(listener, status, "HTTP " + status, new IOException("HTTP " + status));
                    return;
                }
                JSONObject response = new JSONObject(readText(connection.getInputStream()));
                int code = response.optInt("code", 200);
                if (code != 200) {
                    String msg = response.optString("msg");
                    fail(listener, code, msg, new IOException(msg));
                    return;
                }
                T result = reader.read(response.optJSONArray("data"));
                mainHandler.post(() -> listener.onSuccess(code, result));
            } catch (IOException | JSONException e) {
                fail(listener, -1, String.valueOf(e.getMessage()), e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "TencentSearch").start();
    }

    private void fail(HttpResponseListener<?> listener, int statusCode, String msg, Throwable throwable) {
        mainHandler.post(() -> listener.onFailure(statusCode, msg, throwable));
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
