// Plain stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (not rebuilt): page
// statistics calls that record nothing.
package com.umeng.analytics;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
