// Working replacement for xUtils 3's HTTP manager (reached through x.http()): POSTs RequestParams with
// java.net.HttpURLConnection on a background thread (so the JVM's http.proxyHost/http.proxyPort apply),
// parses the UTF-8 reply as org.json.JSONObject and calls back on the main looper.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;
import org.xutils.common.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike xUtils, where post returns a Callback.Cancelable, post here returns nothing, so a request
 * cannot be cancelled and onCancelled is never called.
 */
public final class HttpManager {

    private static final String TAG = "x.http";
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    /** Sends the request; the reply (a JSONObject) goes to onSuccess, any failure to onError(ex, false). */
    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        EXECUTOR.execute(() -> {
            JSONObject result = null;
            Throwable error = null;
            try {
                result = new JSONObject(send(params));
            } catch (Throwable ex) {
                error = ex;
            }
            deliver(callback, result, error);
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Callback.CommonCallback<T> callback, JSONObject result, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                Log.e(TAG, "request failed", error);
                callback.onError(error, false);
            } else {
                try {
                    // Unlike xUtils, which converts the reply to the callback's declared result
                    // type, this stub always hands over a JSONObject. The cast is unchecked, so a
                    // callback typed for String fails inside onSuccess with a ClassCastException,
                    // which is then reported as onError(ex, true).
                    callback.onSuccess((T) result);
                } catch (Throwable ex) {
                    Log.e(TAG, "onSuccess threw", ex);
                    callback.onError(ex, true);
                }
            }
            callback.onFinished();
        });
    }

    private static String send(RequestParams params) throws IOException {
        byte[] body;
        String contentType;
        if (params.multipart) {
            String boundary = "----xutils" + Long.toHexString(System.nanoTime());
            body = multipartBody(params, boundary);
            contentType = "multipart/form-data; boundary=" + boundary;
        } else {
            body = formBody(params);
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + params.getUri());
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] formBody(RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.names.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(params.names.get(i), "UTF-8")).append('=');
            sb.append(URLEncoder.encode(String.valueOf(params.values.get(i)), "UTF-8"));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] multipartBody(RequestParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < params.names.size(); i++) {
            Object value = params.values.get(i);
            StringBuilder head = new StringBuilder("--" + boundary + "\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(params.names.get(i)).append('"');
            if (value instanceof File) {
                File file = (File) value;
                head.append("; filename=\"").append(file.getName()).append("\"\r\n");
                head.append("Content-Type: ").append(contentTypeOf(file)).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(Files.readAllBytes(file.toPath()));
            } else {
                head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").append(value);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static String contentTypeOf(File file) {
        String guessed = URLConnection.guessContentTypeFromName(file.getName());
        return guessed != null ? guessed : "application/octet-stream";
    }
}
