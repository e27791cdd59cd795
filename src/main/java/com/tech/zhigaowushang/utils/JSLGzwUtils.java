package com.tech.zhigaowushang.utils;

/** 同 GzwUtils */
public class JSLGzwUtils extends GzwUtils {
}
