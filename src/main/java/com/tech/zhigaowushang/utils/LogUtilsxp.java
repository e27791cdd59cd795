/*
 * Both methods write at error level through android.util.Log; e and e2 behave the same.
 */
package com.tech.zhigaowushang.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtilsxp {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e2(String tag, String msg) {
        Log.e(tag, msg);
    }
}
