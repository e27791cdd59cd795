package com.tech.zhigaowushang.utils;

/** 同 ImageLoaderOptions */
public class JSLImageLoaderOptions extends ImageLoaderOptions {
}
