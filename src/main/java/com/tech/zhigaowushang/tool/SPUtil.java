package com.tech.zhigaowushang.tool;

import com.tech.zhigaowushang.utils.JSLPrefUtils;

/** 同 JSLPrefUtils */
public class SPUtil extends JSLPrefUtils {
}
