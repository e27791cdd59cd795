/*
 * Single entry for server calls. It appends the query path to SERVER_URL plus "index.php?" and
 * posts the form through GzwHttpUtils.submitPostData, UTF-8 encoded.
 */
package com.tech.zhigaowushang.tool;

import com.tech.zhigaowushang.utils.GzwHttpUtils;
import com.tech.zhigaowushang.utils.JSLRuntHTTPApi;

import java.util.Map;

/**
 * 服务器接口请求(阻塞,须在子线程中调用)
 */
public class RuntHTTPApi {

    /**
     * POST到 SERVER_URL + "index.php?" + path,返回应答文本;失败返回""
     *
     * @param path 如 "g=AppInterface&m=Shop&a=updateShopInfo"
     */
    public static String testJson(String path, Map<String, Object> params) {
        // Each value is sent through toString, and null is sent as "".
        return GzwHttpUtils.submitPostData(JSLRuntHTTPApi.SERVER_URL + "index.php?" + path, params, "utf-8");
    }
}
