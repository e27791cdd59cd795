/*
 * Drives a countdown on a button, typically while a verification code is being resent. On each
 * tick the button is unclickable and shows the seconds left; when time runs out it becomes
 * clickable with a retry label. The caller must still call start().
 */
package com.tech.zhigaowushang.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * 计时器工具类
 * 
 */
public class GzwTimeCountUtil extends CountDownTimer{
	private Activity mActivity;
	private Button btn;
	
	public GzwTimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval,Button btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity=mActivity;
		this.btn=btn;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division truncates, so 59,500 ms left shows as 59 seconds.
		btn.setText("还剩" + millisUntilFinished / 1000 + "秒");
		Spannable span = new SpannableString(btn.getText().toString());
		// Colours only the first two characters, the 还剩 prefix, black; the digits keep the
		// button's own text colour.
		span.setSpan(new ForegroundColorSpan(android.graphics.Color.BLACK), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(span);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		btn.setText("重获验证码");
		btn.setClickable(true);
	}
	

}
