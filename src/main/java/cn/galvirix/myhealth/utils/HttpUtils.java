/*
 * Sends JSON POST requests through the client returned by AsyncHttpCilentUtil.getInstence(). The
 * body is wrapped by getRequestEntity and the content type is application/json. The response goes
 * to the given AsyncHttpResponseHandler.
 */
package cn.galvirix.myhealth.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class HttpUtils {


    //发送post请求
    public static synchronized void doPost(Context context, String url, JSONObject jsonObj, AsyncHttpResponseHandler handler) {
        // jsonObj must be non-null, since its toString text becomes the body. Both overloads are
        // synchronized on the class.
        AsyncHttpCilentUtil.getInstence().post(context, url, AsyncHttpCilentUtil.getRequestEntity(jsonObj.toString()), "application/json", handler);
    }

    public static synchronized void doPost(Context context, String url, String json, AsyncHttpResponseHandler handler) {
        AsyncHttpCilentUtil.getInstence().post(context, url, AsyncHttpCilentUtil.getRequestEntity(json), "application/json", handler);
    }


}
