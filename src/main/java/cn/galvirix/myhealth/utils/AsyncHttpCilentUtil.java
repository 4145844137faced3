/*
 * Keeps one lazily created AsyncHttpClient that all callers share. The client uses a proxy from
 * the http.proxyHost and http.proxyPort system properties when both are set. A second helper wraps
 * JSON text in a UTF-8 string entity for request bodies.
 */
package cn.galvirix.myhealth.utils;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;

/**
 * 网络请求客户端
 */
public class AsyncHttpCilentUtil {
    private static AsyncHttpClient client;

    /**
     * Synchronized so that concurrent first calls create only one client.
     */
    public static synchronized AsyncHttpClient getInstence() {
        if (client == null) {
            client = new AsyncHttpClient();
            // 代理设置(http.proxyHost / http.proxyPort)
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            if (proxyHost != null && proxyPort != null) {
                // A non-numeric port throws NumberFormatException here; because client is already
                // assigned, later calls return it without a proxy.
                client.setProxy(proxyHost, Integer.parseInt(proxyPort));
            }
        }
        return client;
    }

    public static HttpEntity getRequestEntity(String json) {
        try {
            return new StringEntity(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
