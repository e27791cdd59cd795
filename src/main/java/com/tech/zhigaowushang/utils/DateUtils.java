package com.tech.zhigaowushang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateUtils {

    /**
     * @param pattern 格式,如 "yyyy-MM-dd"
     * @param seconds 服务器给出的时间戳(秒)
     */
    public static String formatDate(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
