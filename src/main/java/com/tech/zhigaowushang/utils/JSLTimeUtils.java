/*
 * Formats epoch milliseconds as year-month-day hour:minute:second text, in 24-hour time and the
 * device's default time zone.
 */
package com.tech.zhigaowushang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JSLTimeUtils {
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getTime(long millis) {

        return format.format(new Date(millis));
    }
}
