package com.tech.zhigaowushang.utils;

/** 同 DateUtils */
public class JSLDateUtils extends DateUtils {
}
