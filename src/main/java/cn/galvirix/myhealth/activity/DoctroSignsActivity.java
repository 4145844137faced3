/*
 * Family doctor signing screen: a WebView with JavaScript enabled loads the address passed in the
 * "URL" extra and keeps followed links inside the view.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 首页广告:家庭医生签约页面
 */
public class DoctroSignsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_signs);
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("家庭医生签约");
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webview.setWebViewClient(new WebViewClient());
        // The address comes only from the "URL" intent extra, which the launching screen has to
        // supply.
        webview.loadUrl(getIntent().getStringExtra("URL"));
    }
}
