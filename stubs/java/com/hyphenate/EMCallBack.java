// Plain stand-in for Hyphenate 3.x's com.hyphenate.EMCallBack (not rebuilt): the result of a chat call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
