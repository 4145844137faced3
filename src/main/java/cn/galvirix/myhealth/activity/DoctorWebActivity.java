/*
 * Health news screen: a WebView with JavaScript enabled loads the address passed in the "URL"
 * extra and keeps followed links inside the view.
 */
package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 首页广告:健康资讯页面
 */
public class DoctorWebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_web);
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("健康资讯");
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webview.setWebViewClient(new WebViewClient());
        // The address comes only from the "URL" intent extra, which the launching screen has to
        // supply.
        webview.loadUrl(getIntent().getStringExtra("URL"));
    }
}
