package com.tech.zhigaowushang.utils;

/** 同 PhoneUtils */
public class JSLPhoneUtils extends PhoneUtils {
}
