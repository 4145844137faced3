package cn.galvirix.myhealth.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

/**
 * 养生茶商品页面
 */
public class HealthTeaWeb extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_tea);
        CommonTitleView title_view = (CommonTitleView) findViewById(R.id.title_view);
        title_view.setTitleStr("养生茶");
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webview.setWebViewClient(new WebViewClient());
        // The page address comes from the "tea_url" extra, not "URL" as on the other web screens.
        webview.loadUrl(getIntent().getStringExtra("tea_url"));
    }
}
