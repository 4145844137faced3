/*
 * Health insurance screen: a WebView with JavaScript enabled loads the address passed in the "URL"
 * extra and keeps followed links inside the view.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 健康保险页面
 */
public class DoctorInsuranceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_insurance);
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("健康保险");
        WebView wv_jkbx = (WebView) findViewById(R.id.wv_jkbx);
        wv_jkbx.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        wv_jkbx.setWebViewClient(new WebViewClient());
        // The address comes only from the "URL" intent extra, which the launching screen has to
        // supply.
        wv_jkbx.loadUrl(getIntent().getStringExtra("URL"));
    }
}
