/*
 * Base screen for the app's activities, holding one progress dialog that subclasses show and
 * dismiss around their network requests.
 */
package cn.galvirix.myhealth.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的父类
 */
public class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    /**
     * 网络请求时显示的加载框
     */
    public ProgressDialog getProgressDialog() {
        // The dialog is built on the first call and then reused, so every show and dismiss acts on
        // the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        return progressDialog;
    }
}
