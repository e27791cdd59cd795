/*
 * Tells whether the device has a connected network right now.
 */
package com.tech.zhigaowushang.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查
 */
public class ConnectionCheck {

    /** 当前是否有可用的网络连接 */
    public static boolean NetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline instead of failing.
        return info != null && info.isConnected();
    }
}
