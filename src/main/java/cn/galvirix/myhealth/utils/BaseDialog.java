/*
 * A Dialog without a title bar, plus a getString shortcut that resolves resources through the
 * dialog's context.
 */
package cn.galvirix.myhealth.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 对话框的父类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // The feature has to be requested before any content is set, so it happens here, ahead of
        // a subclass's or caller's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }
}
