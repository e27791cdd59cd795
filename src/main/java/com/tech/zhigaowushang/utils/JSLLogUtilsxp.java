package com.tech.zhigaowushang.utils;

/** 同 LogUtilsxp */
public class JSLLogUtilsxp extends LogUtilsxp {
}
