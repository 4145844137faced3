/*
 * Base fragment giving subclasses one reusable loading dialog and a one-line way to start an
 * activity.
 */
package cn.galvirix.myhealth.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 所有fragment的父类
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    /**
     * 网络请求时显示的加载框
     */
    public ProgressDialog getProgressDialog() {
        // Created on first use and reused afterwards; the first call must happen while the
        // fragment is attached, since getActivity supplies the context.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        return progressDialog;
    }

    /**
     * 打开界面
     */
    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
