/*
 * Shows messages through one Toast kept in the static mToast, created on first use and then
 * reused, so each new message updates that same Toast instead of a new one being made. Each public
 * method ends in a runnable handed to JSLCommonUtil.runOnUIThread that creates the Toast if
 * needed, sets its text (and, in the three-argument forms, its duration) and shows it.
 */
package com.tech.zhigaowushang.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

public class JSLToastUtils {
    private static Toast TOAST;
    public static Toast mToast;

    public static void show(final Context context, final int resourceID) {
        JSLCommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The context of whichever call runs first becomes the Toast's context from then
                // on, because later calls reuse mToast.
                if (mToast == null) {
                    mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                }
                mToast.setText(resourceID);
                mToast.show();
            }
        });
    }

    /**
     * Goes through showToast, which never sets a duration, so the Toast keeps its last one:
     * LENGTH_SHORT if first created there, LENGTH_LONG after a show(..., LENGTH_LONG).
     */
    public static void show(Context context, String text) {
        showToast(context, text);
    }


    public static void show(final Context context, Integer resourceID, final int duration) {
        final String text = context.getApplicationContext().getResources().getString(resourceID);
        show(context.getApplicationContext(), text, duration);
        JSLCommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(context, "", duration);
                }
                mToast.setDuration(duration);
                mToast.setText(text);
                mToast.show();
            }
        });
    }

    public static void show(@NonNull final Context context, @NonNull final String msg, final int duration) {
        JSLCommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(context, "", duration);
                }
                mToast.setDuration(duration);
                mToast.setText(msg);
                mToast.show();
            }
        });
    }

    public static void showToast(final Context mContext, final String msg) {
        JSLCommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                }
                mToast.setText(msg);
                mToast.show();
            }
        });
    }
}
