package com.tech.zhigaowushang.utils;

/** 同 CommonUtil */
public class JSLCommonUtil extends CommonUtil {
}
