/*
 * Each post call runs one GzwHttpUtils.post on a new thread. It then hands the reply bytes to the
 * callback on the main thread through CommonUtil.runOnUIThread, asking isCanncel first so a caller
 * can drop a late reply.
 */
package com.tech.zhigaowushang.utils;

import java.util.Map;

/**
 * 异步表单POST请求:在子线程中请求,在主线程中回调
 */
public class AUtils {

	public interface Callback {
		/** 请求成功,bytes为服务器应答内容(主线程) */
		void response(String url, byte[] bytes);

		/** 应答到达时调用,返回true则不再回调response */
		boolean isCanncel(String url);
	}

	/**
	 * 发送POST请求;请求失败时只记录日志,不回调
	 */
	public static void post(final String url, final Map<String, String> params, final Callback callback) {
		new Thread() {
			@Override
			public void run() {
				final byte[] bytes = GzwHttpUtils.post(url, params, "utf-8");
				// Null means a non-200 status or an exception, both already logged by
				// GzwHttpUtils.post.
				if (bytes == null) {
					return;
				}
				CommonUtil.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						if (!callback.isCanncel(url)) {
							callback.response(url, bytes);
						}
					}
				});
			}
		}.start();
	}
}
