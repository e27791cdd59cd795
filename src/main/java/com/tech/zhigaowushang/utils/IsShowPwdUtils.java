/*
 * All the work is in the constructor, so each toggle of the checkbox needs a new instance.
 */
package com.tech.zhigaowushang.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * 按CheckBox的选中状态显示或隐藏EditText中的密码
 */
public class IsShowPwdUtils {

	public IsShowPwdUtils(CheckBox checkBox, EditText editText) {
		if (checkBox.isChecked()) {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Puts the cursor after the last character, because switching the transformation can move
		// it.
		editText.setSelection(editText.getText().length());
	}
}
