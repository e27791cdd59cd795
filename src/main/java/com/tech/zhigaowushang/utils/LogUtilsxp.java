package com.tech.zhigaowushang.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtilsxp {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** 长文本(如整段json)分段输出,避免被logcat截断 */
    public static void e2(String tag, String msg) {
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.e(tag, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }
}
