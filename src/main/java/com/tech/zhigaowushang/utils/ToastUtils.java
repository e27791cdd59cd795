/*
 * Same single-Toast scheme as JSLToastUtils, with runnables handed to CommonUtil.runOnUIThread and
 * its own static mToast, separate from the field in JSLToastUtils. Each public method creates the
 * Toast on first use, updates its text, and sets the duration only in the three-argument forms,
 * before showing it.
 */
package com.tech.zhigaowushang.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.tech.zhigaowushang.base.BaseActivity;

public class ToastUtils {

    private static Toast TOAST;
    public static Toast mToast;

    public static void show(final Context context, final int resourceID) {
        CommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                }
                // setText(int) resolves the resource through the Toast's own context, which is the
                // context of whichever call created mToast.
                mToast.setText(resourceID);
                mToast.show();
            }
        });
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }


    public static void show(final Context context, Integer resourceID, final int duration) {
        final String text = context.getApplicationContext().getResources().getString(resourceID);
        show(context.getApplicationContext(), text, duration);
        CommonUtil.runOnUIThread(new Runnable() {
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
        CommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    // Uses BaseActivity.mContext rather than the context argument, so when this
                    // overload runs first, mToast is bound to BaseActivity.mContext for all later
                    // calls.
                    mToast = Toast.makeText(BaseActivity.mContext, "", duration);
                }
                mToast.setDuration(duration);
                mToast.setText(msg);
                mToast.show();
            }
        });
    }

    public static void showToast(final Context mContext, final String msg) {
        CommonUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                }
                // No setDuration here, so the shown duration is whatever the last three-argument
                // call set, or the one the Toast was created with.
                mToast.setText(msg);
                mToast.show();
            }
        });
    }
}
