/*
 * Blocking form POST over HttpURLConnection. post encodes the map, sends it with a fixed length,
 * and returns the raw reply body, or null on any exception or non-200 status. submitPostData
 * decodes that body in the same charset and turns null into "". Each call opens its own connection
 * and disconnects it, with 10-second connect and read timeouts.
 */
package com.tech.zhigaowushang.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 阻塞式的表单POST请求(须在子线程中调用)
 */
public class GzwHttpUtils {

	/**
	 * 提交表单数据,返回服务器的应答文本;请求失败时返回""
	 *
	 * @param strUrlPath 请求地址
	 * @param params     表单参数
	 * @param encode     参数与应答的编码
	 */
	public static String submitPostData(String strUrlPath, Map<String, ?> params, String encode) {
		byte[] data = post(strUrlPath, params, encode);
		try {
			// An unknown charset name already makes post fail and return null, so that case also
			// ends as "".
			return data == null ? "" : new String(data, encode);
		} catch (Exception e) {
			return "";
		}
	}

	/** 以 application/x-www-form-urlencoded 提交,返回应答内容;失败返回null */
	static byte[] post(String strUrlPath, Map<String, ?> params, String encode) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Keys and values are URL-encoded in pairs joined by '&': key "data[shop_phone]" is
			// sent as "data%5Bshop_phone%5D", and a null value as "key=". An empty map sends an
			// empty body.
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				Object value = entry.getValue();
				body.append(URLEncoder.encode(entry.getKey(), encode)).append('=')
						.append(URLEncoder.encode(value == null ? "" : value.toString(), encode));
			}
			byte[] out = body.toString().getBytes(encode);
			conn = (HttpURLConnection) new URL(strUrlPath).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The body goes out with a Content-Length of out.length and is not buffered, so
			// exactly out.length bytes must be written.
			conn.setFixedLengthStreamingMode(out.length);
			OutputStream os = conn.getOutputStream();
			os.write(out);
			os.close();
			// Any status other than 200, including other 2xx codes, is logged and reported as
			// null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtilsxp.e("GzwHttpUtils", strUrlPath + " -> HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			return bos.toByteArray();
		} catch (Exception e) {
			LogUtilsxp.e("GzwHttpUtils", strUrlPath + " -> " + e);
			return null;
		} finally {
			if (conn != null) {
				// Runs after success, after a failed status and after an exception.
				conn.disconnect();
			}
		}
	}
}
