/*
 * Checks the camera permission and, if it is missing, starts the system request with request code
 * 1, whose answer arrives in the activity's onRequestPermissionsResult. A false return only means
 * the permission is not granted yet.
 */
package com.tech.zhigaowushang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 手机权限工具
 */
public class PhoneUtils {

    /** 是否已有相机权限;没有则向用户申请,并返回false */
    public static boolean cameraPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        return false;
    }
}
