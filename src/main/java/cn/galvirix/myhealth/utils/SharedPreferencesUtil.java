/*
 * Reads and writes string values in the private preferences file "myhealth"; a missing key reads
 * as an empty string. setParam uses commit, which writes synchronously, so the value is stored by
 * the time the call returns.
 */
package cn.galvirix.myhealth.utils;

import android.content.Context;

/**
 * 本地保存的参数(如上次查询的身份证号)
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "myhealth";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setParam(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
