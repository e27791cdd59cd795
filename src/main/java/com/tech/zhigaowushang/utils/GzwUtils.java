/*
 * Account helpers: regex checks for phone formats, plus two requests through AUtils whose JSON
 * replies are read on the main thread. getCode starts a 60-second button countdown when "result"
 * is "1". login, when "result" is "1", stores token, id and phone, sets BaseActivity.uid and
 * restarts the task at MainActivity. Any other result shows the server's "msg" as a toast.
 */
package com.tech.zhigaowushang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import com.tech.zhigaowushang.activites.MainActivity;
import com.tech.zhigaowushang.base.BaseActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号相关的工具:号码校验、获取验证码、登录
 */
public class GzwUtils {

	/** 手机号:1开头,第二位3-9,共11位 */
	public static boolean isMobileNum(String mobiles) {
		// "13800000000" matches; "12800000000" fails on the second digit, and 10 or 12 digits fail
		// on length.
		return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
	}

	/** 固定电话:可带区号(0开头3-4位,可加"-"),号码7-8位 */
	public static boolean isWireTelephony(String phone) {
		// "010-12345678", "01012345678" and "1234567" all match; "010--1234567" does not.
		return phone != null && phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
	}

	/**
	 * 向手机号发送验证码,成功后按钮开始60秒倒计时
	 */
	public static void getCode(String phone, final Activity activity, final Button btn) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("shop_phone", phone);
		params.put("submit", "1");
		AUtils.post(GzwConstant.AUTH_PATH, params, new AUtils.Callback() {
			@Override
			public void response(String url, byte[] bytes) {
				try {
					JSONObject obj = new JSONObject(new String(bytes, "utf-8"));
					if (obj.optString("result").equals("1")) {
						new GzwTimeCountUtil(activity, 60000, 1000, btn).start();
					} else {
						ToastUtils.showToast(activity, obj.optString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean isCanncel(String url) {
				// Never cancels, so the reply is handled whatever state the activity is in by
				// then.
				return false;
			}
		});
	}

	/**
	 * 登录:params为data[shop_phone]、data[shop_pass]、submit;成功后保存token、id等,进入主界面并关闭activity
	 *
	 * @param pwd  登录密码,保存到JSLPrefUtils
	 * @param flag 调用方都传1,未使用
	 */
	public static void login(final Map<String, String> params, final Activity activity, final String pwd, int flag) {
		AUtils.post(GzwConstant.LOGIN_PATH, params, new AUtils.Callback() {
			@Override
			public void response(String url, byte[] bytes) {
				try {
					JSONObject obj = new JSONObject(new String(bytes, "utf-8"));
					// A reply without "result" gives "" from optString and also takes this branch.
					if (!obj.optString("result").equals("1")) {
						ToastUtils.showToast(activity, obj.optString("msg"));
						return;
					}
					// getJSONObject throws when "data" is missing; the catch below only prints it,
					// and nothing is saved.
					JSONObject data = obj.getJSONObject("data");
					String token = data.optString("token");
					String id = data.optString("id");
					// The phone saved is the one that was sent, not one taken from the reply.
					String phone = params.get("data[shop_phone]");
					SharedPreferences.Editor editor = activity.getSharedPreferences("shared", Context.MODE_PRIVATE).edit();
					editor.putString("token", token);
					editor.putString("id", id);
					editor.putString("username", phone);
					editor.commit();
					JSLPrefUtils.writeToken(token, activity);
					JSLPrefUtils.writePhone(phone, activity);
					JSLPrefUtils.writePassword(pwd, activity);
					// Set directly, because BaseActivity reads uid from preferences only when a
					// screen is created.
					BaseActivity.uid = id;
					activity.startActivity(new Intent(activity, MainActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
					activity.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean isCanncel(String url) {
				return false;
			}
		});
	}

	/** 已保存的登录token(退出登录或token失效时被清空),未登录时为"" */
	public static String getToken(Context context) {
		return JSLPrefUtils.readToken(context);
	}
}
