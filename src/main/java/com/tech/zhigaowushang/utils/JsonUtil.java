/*
 * Parses JSON text into a given class with one shared Gson instance, which Gson allows across
 * threads.
 */
package com.tech.zhigaowushang.utils;

import com.google.gson.Gson;

/**
 * Gson 解析工具
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** 把json文本解析为clazz类型的对象 */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
