// Stand-in for the Qiniu storage SDK (the served 7.5.2 lacks Configuration.Builder's
// useConcurrentResumeUpload and buildV2). A small working replacement: put() sends the file to the
// backend replacement named by the system property baozang.server (POST /upload/qiniu, token in the
// Authorization header), which stores it and answers its key. Without the property the upload fails.
package com.qiniu.android.storage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** 上传管理：在后台线程上传，回调也在该线程。 */
public final class UploadManager {
    private static final int CHUNK = 64 * 1024;

    /**
     * The configuration is dropped here, whereas the Qiniu SDK keeps it and takes the upload zone,
     * chunk size, timeouts and HTTPS use from it.
     */
    public UploadManager(Configuration configuration) {
    }

    /**
     * 上传文件。
     *
     * @param key 文件名；null 时由服务端按内容命名
     */
    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler,
                    UploadOptions options) {
        String server = System.getProperty("baozang.server");
        if (server == null || server.isEmpty()) {
            completionHandler.complete(key, new ResponseInfo(-1, "未设置上传服务（baozang.server）"), null);
            return;
        }
        new Thread(() -> {
            try {
                upload(server, new File(filePath), key, token, completionHandler, options);
            } catch (IOException | JSONException e) {
                completionHandler.complete(key, new ResponseInfo(-1, String.valueOf(e.getMessage())), null);
            }
        }, "QiniuUpload").start();
    }

    private static void upload(String server, File file, String key, String token,
                               UpCompletionHandler completionHandler, UploadOptions options)
            throws IOException, JSONException {
        StringBuilder query = new StringBuilder();
        if (key != null) {
            append(query, "key", key);
        }
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> param : options.params.entrySet()) {
                append(query, param.getKey(), param.getValue());
            }
        }
        // Key and custom params go out as URL query parameters. The Qiniu SDK's form upload sends
        // them, with the token, as multipart form fields instead.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/upload/qiniu" + query).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Authorization", "UpToken " + token);
            String mimeType = options == null ? null : options.mimeType;
            connection.setRequestProperty("Content-Type", mimeType != null ? mimeType : "application/octet-stream");
            long total = Math.max(file.length(), 1);
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (options != null && options.cancellationSignal != null
                            && options.cancellationSignal.isCancelled()) {
                        completionHandler.complete(key, new ResponseInfo(-2, "上传已取消"), null);
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (options != null && options.progressHandler != null) {
                        options.progressHandler.progress(key, (double) sent / total);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                completionHandler.complete(key, new ResponseInfo(status, "HTTP " + status), null);
                return;
            }
            JSONObject response = new JSONObject(readText(connection.getInputStream()));
            int code = response.optInt("code", 200);
            if (code != 200) {
                completionHandler.complete(key, new ResponseInfo(code, response.optString("msg")), null);
                return;
            }
            JSONObject data = response.optJSONObject("data");
            completionHandler.complete(data == null ? key : data.optString("key", key),
                    new ResponseInfo(200, null), data);
        } finally {
            connection.disconnect();
        }
    }

    private static void append(StringBuilder query, String name, String value) throws IOException {
        query.append(query.length() == 0 ? '?' : '&')
                .append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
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
