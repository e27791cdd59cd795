/*
 * Runs a task on the main thread, inline when the caller is already there.
 */
package com.tech.zhigaowushang.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具
 */
public class CommonUtil {

    /** 在主线程中执行r:已在主线程则直接执行,否则投递到主线程 */
    public static void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // A Handler bound to the main looper queues r to run on the main thread.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
