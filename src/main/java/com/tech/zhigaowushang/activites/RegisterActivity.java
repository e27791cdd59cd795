/*
 * Runs a three-mode phone-number form chosen by the "tag" intent extra: registering a new account
 * ("register"), resetting the login password ("forget") and resetting the income password
 * ("income"). Tapping the get-code button asks the login_first endpoint whether the number already
 * has an account, then requests an SMS code only if that suits the mode. Tapping the main button
 * runs a fixed chain: judgeRegORFind checks phone and code, checkCode posts them to a
 * mode-specific endpoint, checkPwd validates the two password fields, and register posts the final
 * form to mUrl. On success, register and forget log the user in; income just closes. The shared
 * fields carry state between these asynchronous steps.
 */
package com.tech.zhigaowushang.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.message.HomeHtmlActivity;
import com.tech.zhigaowushang.base.BaseActivity;
import com.tech.zhigaowushang.tool.ConnectionCheck;
import com.tech.zhigaowushang.tool.SPUtil;
import com.tech.zhigaowushang.utils.AUtils;
import com.tech.zhigaowushang.utils.GzwUtils;
import com.tech.zhigaowushang.utils.IsShowPwdUtils;
import com.tech.zhigaowushang.utils.JSLGzwUtils;
import com.tech.zhigaowushang.utils.JSLToastUtils;
import com.tech.zhigaowushang.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册功能
 */
public class RegisterActivity extends BaseActivity {
	@ViewInject(R.id.rl_isregister)
	private RelativeLayout rlIsRegister;
	@ViewInject(R.id.imageView2)
	private ImageView imageViewTop;
	@ViewInject(R.id.edit_register_tel)
	private EditText editRegisterTel;
	@ViewInject(R.id.edit_regitser_code)
	private EditText editRegitserCode;
	@ViewInject(R.id.btn_register_getcode)
	private Button btnRegisterGetCode;
	@ViewInject(R.id.et_register_pwd)
	private EditText etRegisterPwd;
	@ViewInject(R.id.cb_show_pwd)
	private CheckBox cbShowPwd;
	@ViewInject(R.id.et_register_pwd_again)
	private EditText etRegisterPwdAgain;
	@ViewInject(R.id.cb_show_pwd_again)
	private CheckBox cbShowPwdAgain;
	@ViewInject(R.id.btn_register)
	private Button btnRegister;
	@ViewInject(R.id.tv_register_login)
	private TextView tvRegisterLogin;
	@ViewInject(R.id.edit_regitser_request_code)
	private EditText editRegitserRequestCode;
	@ViewInject(R.id.ll_UserProtocol)
	private LinearLayout userProtocol;
	@ViewInject(R.id.ll_request_code)
	private LinearLayout llRequestCode;
	/**
	 * Rebuilt with a new map at each step, so keys from an earlier request (such as "submit")
	 * never leak into the next one.
	 */
	private Map<String, String> params;
	/**
	 * Mode from the launching intent. It picks the UI layout in init, the SMS-code rule in
	 * checkUser, the endpoint in checkCode and the extra keys in checkPwd.
	 */
	private String tag;
	/**
	 * Holds the last login_first answer: true when the server returned result "1". It is only read
	 * inside the same callback that sets it.
	 */
	private boolean accountExists = false;
	/**
	 * Final submit endpoint chosen by init. It stays null for any tag not handled there, and
	 * register posts to it.
	 */
	private String mUrl;
	/**
	 * Set by checkPwd and read later in register's callback, where it is handed to GzwUtils.login
	 * along with the password field's current text.
	 */
	private String pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		setTitleBar(100);
		// Must run after setContentView and before init, because init dereferences the @ViewInject
		// fields, which are null until injection.
		ViewUtils.inject(this);
		findViewById(R.id.title_layout_bg).setBackgroundResource(
				R.color.transparency);
		TextView title = (TextView) findViewById(R.id.title);
		title.setTextColor(getResources().getColor(R.color.txt_general_bg));

		init();
	}

	private void init() {
		String phone = SPUtil.readPhone(this);
		tag = getIntent().getStringExtra("tag");
		// The intent must carry a "tag" extra: switching on a null String throws
		// NullPointerException. An unknown value matches no case and leaves mUrl null.
		switch (tag) {
		case "register":
			editRegisterTel.setEnabled(true);
			mUrl = "https://www.shopserver.example/weshop/index.php?g=AppInterface&m=Shop&a=register";
			btnRegister.setText("注册并登录");
			// Only registration shows the optional invite-code row; the two reset modes hide it
			// with GONE so it takes no space.
			llRequestCode.setVisibility(View.VISIBLE);
			break;
		case "income":
			editRegisterTel.setText(phone);
			// Income reset works on the stored phone number, so the field is filled and locked.
			// Forget fills it but leaves it editable.
			editRegisterTel.setEnabled(false);
			rlIsRegister.setVisibility(View.INVISIBLE);
			imageViewTop.setVisibility(View.INVISIBLE);
			mUrl = "https://www.shopserver.example/weshop/index.php?g=AppInterface&m=Income&a=findBankPasswd";
			btnRegister.setText("完成");
			llRequestCode.setVisibility(View.GONE);
			break;
		case "forget":
			editRegisterTel.setText(phone);
			editRegisterTel.setEnabled(true);
			rlIsRegister.setVisibility(View.INVISIBLE);
			imageViewTop.setVisibility(View.INVISIBLE);
			mUrl = "https://www.shopserver.example/weshop/index.php?g=AppInterface&m=Shop&a=findPasswd";
			btnRegister.setText("完成");
			llRequestCode.setVisibility(View.GONE);
			break;

		}

		// The activity itself handles every click; onClick dispatches on the view id.
		btnRegisterGetCode.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvRegisterLogin.setOnClickListener(this);
		cbShowPwd.setOnClickListener(this);
		cbShowPwdAgain.setOnClickListener(this);

		userProtocol.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cb_show_pwd:
			// 密码是否显示
			new IsShowPwdUtils(cbShowPwd, etRegisterPwd);
			break;
		case R.id.btn_register_getcode:
			// 判断是否含有该账号存在
			getCode();
			break;
		case R.id.cb_show_pwd_again:
			new IsShowPwdUtils(cbShowPwdAgain, etRegisterPwdAgain);
			break;
		case R.id.btn_register:
			// 判断是注册还是忘记密码界面
			judgeRegORFind();
			break;
		case R.id.ll_UserProtocol:
			// Opens the user agreement in the in-app web page, passing its title and URL as
			// extras.
			String urlRe = "https://api.docserver.example/weshop/index.php?s=/Bxy/Agreement/agreement";
			Intent intent = new Intent(mContext, HomeHtmlActivity.class);
			intent.putExtra("title", "《用户协议》");
			intent.putExtra("url", urlRe);
			startActivity(intent);
			break;
		case R.id.tv_register_login:
			// 登录
			Intent mIntent = new Intent(this, LoginActivity.class);
			mIntent.putExtra("title", "登录");
			startActivity(mIntent);
			// Closes this screen so Back from login does not return to the form.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 判断是注册还是忘记密码界面
	 */
	private void judgeRegORFind() {
		// Both branches build the same params and apply the same checks; which endpoint is used is
		// decided later by checkCode from tag.
		if ("register".equals(tag)) {
			// 验证手机号和验证码是否为空
			if (GzwUtils.isMobileNum(editRegisterTel.getText().toString())
					&& !editRegitserCode.getText().toString().equals("")) {
				// A non-empty code of any length passes here when the phone is valid; the length-6
				// check below runs only when this test fails.
				params = new HashMap<String, String>();
				// shop_phone:手机号
				params.put("shop_phone", editRegisterTel.getText().toString());
				// 验证码
				params.put("code", editRegitserCode.getText().toString());
				params.put("submit", "1");
				checkCode(params);
			} else if (editRegitserCode.getText().length() == 0) {
				// Messages are tried in order: empty code, then code shorter than 6, then invalid
				// phone. Example: phone "123" with code "12" shows the code message, not the phone
				// one.
				ToastUtils.show(mContext, "请输入验证码");
			} else if (editRegitserCode.getText().length() < 6) {
				ToastUtils.show(mContext, "请输入正确的验证码");
			} else if (!GzwUtils.isMobileNum(editRegisterTel.getText()
					.toString())) {
				ToastUtils.show(mContext, "请输入正确的手机号");
			}
		} else {
			// 验证手机号和验证码是否为空
			if (GzwUtils.isMobileNum(editRegisterTel.getText().toString())
					&& !editRegitserCode.getText().toString().equals("")) {
				params = new HashMap<String, String>();
				params.put("shop_phone", editRegisterTel.getText().toString());
				params.put("code", editRegitserCode.getText().toString());
				params.put("submit", "1");
				checkCode(params);
			} else if (editRegitserCode.getText().length() == 0) {
				ToastUtils.show(mContext, "请输入验证码");
			} else if (editRegitserCode.getText().length() < 6) {
				ToastUtils.show(mContext, "请输入正确的验证码");
			} else if (!GzwUtils.isMobileNum(editRegisterTel.getText()
					.toString())) {
				ToastUtils.show(mContext, "请输入正确的手机号");
			}
		}

	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		// With no network this method does nothing further, so no request is sent.
		if (ConnectionCheck.NetWorkStatus(mContext)) {
			if (GzwUtils.isMobileNum(editRegisterTel.getText().toString())) {
				// Only "submit" and the phone are sent; login_first answers whether the number is
				// already registered.
				params = new HashMap<String, String>();
				params.put("submit", "1");
				params.put("shop_phone", editRegisterTel.getText().toString());
				checkUser(params);
			} else {
				ToastUtils.show(mContext, "请输入正确的手机号码!");
			}
		}
	}

	private void checkUser(Map<String, String> params) {
		AUtils.post("https://www.shopserver.example/weshop/index.php?g=AppInterface&m=Shop&a=login_first", params,
				new AUtils.Callback() {
					@Override
					public void response(String url, byte[] bytes) {
						try {
							String json = new String(bytes, "utf-8");
							JSONObject obj = new JSONObject(json);
							// getString throws JSONException if "result" is missing; that lands in
							// the catch below and the user sees no message.
							accountExists = obj.getString("result").equals("1");
							switch (tag) {
							case "register":
							// Sharing the label with default makes any unlisted tag follow the
							// register rule: send a code only for a new number.
							default:

								if (!accountExists) {
									// 注册意味着当前这个号不可能为true,如果是true则证明已经存在
									GzwUtils.getCode(editRegisterTel.getText()
											.toString(), RegisterActivity.this,
											btnRegisterGetCode);
								} else {
									Toast.makeText(getApplicationContext(),
											"账户已存在!", Toast.LENGTH_SHORT).show();
								}
								break;
							case "income":
								// Income reset sends the code without checking existence, since
								// the number came from stored preferences.
								GzwUtils.getCode(editRegisterTel.getText().toString(), RegisterActivity.this, btnRegisterGetCode);
								break;
							case "forget":
								if (accountExists) {
									// 因为是忘记密码，所以账号必须是系统的
									GzwUtils.getCode(editRegisterTel.getText()
											.toString(), RegisterActivity.this,
											btnRegisterGetCode);
								} else {
									Toast.makeText(BaseActivity.mContext,
											"该账户不存在!", Toast.LENGTH_SHORT).show();
								}
								break;
							}
						} catch (UnsupportedEncodingException e) {
							// Bad encoding or malformed JSON only prints a stack trace; the button
							// and form stay as they were.
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public boolean isCanncel(String url) {
						return false;
					}
				});
	}

	/**
	 * 验证验证码是否输入正确
	 * 
	 * @param params
	 */
	public void checkCode(Map<String, String> params) {
		// These literals duplicate the URLs init may have put in mUrl; here the step is a code
		// check before the password fields are read.
		String reg = "https://www.shopserver.example/weshop/index.php?g=AppInterface&m=Shop&a=register";
		String findPwd = "https://www.shopserver.example/weshop/index.php?g=AppInterface&m=Shop&a=findPasswd";

		// Each branch posts the same params, and on result "1" continues to checkPwd; otherwise it
		// toasts the server's "msg".
		switch (tag) {
		case "register":
			AUtils.post(reg, params,
					new AUtils.Callback() {
						@Override
						public void response(String url, byte[] bytes) {
							try {
								String json = new String(bytes, "utf-8");
								JSONObject obj = new JSONObject(json);
								if (obj.getString("result").equals("1")) {
									checkPwd("register");
								} else {
									ToastUtils.show(getApplicationContext(),
											obj.getString("msg"));
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public boolean isCanncel(String url) {
							return false;
						}
					});
			break;
		case "forget":
			AUtils.post(findPwd, params,
					new AUtils.Callback() {
						@Override
						public void response(String url, byte[] bytes) {
							try {
								String json = new String(bytes, "utf-8");
								JSONObject obj = new JSONObject(json);
								if (obj.getString("result").equals("1")) {
									checkPwd("forget");
								} else {
									ToastUtils.show(getApplicationContext(),
											obj.getString("msg"));
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public boolean isCanncel(String url) {
							return false;
						}
					});
			break;
		default:
			// 收入密码重置
			String findBankPwdUrl = "https://www.shopserver.example/weshop/index.php?g=AppInterface&m=Income&a=findBankPasswd";
			// Income (and any other tag) posts to the bank-password endpoint and then calls
			// checkPwd with "forget", so the invite-code logic is skipped.
			AUtils.post(findBankPwdUrl, params,
					new AUtils.Callback() {
						@Override
						public void response(String url, byte[] bytes) {
							try {
								String json = new String(bytes, "utf-8");
								JSONObject obj = new JSONObject(json);
								if (obj.getString("result").equals("1")) {
									checkPwd("forget");
								} else {
									ToastUtils.show(getApplicationContext(),
											obj.getString("msg"));
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public boolean isCanncel(String url) {
							return false;
						}
					});
			break;
		}
	}

	/**
	 * 用户输入密码验证
	 */
	private void checkPwd(String mode) {
		// Reads both fields fresh, because this runs inside a network callback after the user may
		// have edited them.
		pwd = etRegisterPwd.getText().toString();
		String pwdAgain = etRegisterPwdAgain.getText().toString();
		// Both must be at least 6 characters. Example: "abc123" and "abc123" pass to the equality
		// test; "abc12" and "abc123" go to the else-if below.
		if (pwd.length() >= 6 && pwdAgain.length() >= 6) {
			if (pwd.equals(pwdAgain)) {
				// 判断是否是注册页面，如果是则添加邀请码
				if (mode.equals("register")) {
					String inviteCode = editRegitserRequestCode.getText()
							.toString();
					// 当用户输入邀请码则
					if (!TextUtils.isEmpty(inviteCode)) {
						// 判断邀请码格式
						if (JSLGzwUtils.isMobileNum(inviteCode)) {
							// Invite code must look like a phone number to be accepted; otherwise
							// a toast asks for re-entry and nothing is sent.
							params = new HashMap<String, String>();
							// shop_phone:手机号
							params.put("shop_phone", editRegisterTel.getText()
									.toString());
							// 验证码
							params.put("code", editRegitserCode.getText()
									.toString());
							// 密码
							params.put("shop_pass", pwd);
							// 邀请码
							params.put("shop_referee", inviteCode);
							// tag, not mode, picks the extra keys: register adds SHOPMARK and
							// submit3, forget adds submit2, and income adds neither.
							if (tag.equals("register")) {
								params.put("shop_mark", SHOPMARK);
								params.put("submit3", "1");
							} else if (tag.equals("forget")) {
								params.put("submit2", "1");
							}
							register(params);
						} else {
                            JSLToastUtils.showToast(mContext, "邀请码格式为手机号码，重新输入");
						}
					} else {
						// Without an invite code, shop_referee is still sent, as an empty string.
						params = new HashMap<String, String>();
						// shop_phone:手机号
						params.put("shop_phone", editRegisterTel.getText()
								.toString());
						// 验证码
						params.put("code", editRegitserCode.getText()
								.toString());
						// 密码
						params.put("shop_pass", pwd);
						// 邀请码
						params.put("shop_referee", "");
						if (tag.equals("register")) {
							params.put("shop_mark", SHOPMARK);
							params.put("submit3", "1");
						} else if (tag.equals("forget")) {
							params.put("submit2", "1");
						}
						register(params);
					}
				} else {
					// Non-register modes send phone, code and password with no shop_referee key.
					params = new HashMap<String, String>();
					// shop_phone:手机号
					params.put("shop_phone", editRegisterTel.getText()
							.toString());
					// 验证码
					params.put("code", editRegitserCode.getText().toString());
					// 密码
					params.put("shop_pass", pwd);
					if (tag.equals("register")) {
						params.put("shop_mark", SHOPMARK);
						params.put("submit3", "1");
					} else if (tag.equals("forget")) {
						params.put("submit2", "1");
					}
					register(params);
				}
			} else {
				ToastUtils.show(mContext, "您两次输入的密码不一致!");
			}
		} else if (!pwd.equals("") && !pwdAgain.equals("")) {
			// Reached only when both fields are non-empty and at least one is under 6. Example:
			// "abc" and "abcdef" give the six-character message.
			if (pwd.length() < 6 || pwdAgain.length() < 6) {
				ToastUtils.show(mContext, "密码最少为六位");
			}
		} else {
			// Either field empty lands here, e.g. "" and "abcdef".
			ToastUtils.show(mContext, "请输入密码");
		}
	}

	/**
	 * 注册
	 */
	public void register(Map<String, String> params) {
		// mUrl comes from init, so the final submit endpoint depends on tag as set at startup.
		AUtils.post(mUrl, params, new AUtils.Callback() {
			@Override
			public void response(String url, byte[] bytes) {
				try {
					String json = new String(bytes, "utf-8");
					JSONObject obj = new JSONObject(json);
					// Any result other than "1" toasts the server's "msg" and keeps the screen
					// open for correction.
					if (obj.getString("result").equals("1")) {
						// After a successful register or reset, a login request is built from the
						// phone and password fields and handed to GzwUtils.login before this
						// screen closes.
						if (tag.equals("forget") || tag.equals("register")) {
							// 登录
							Map<String, String> params = new HashMap<String, String>();
							// shop_phone:手机号
							params.put("data[shop_phone]", editRegisterTel
									.getText().toString());
							// 登录密码
							params.put("data[shop_pass]", etRegisterPwd
									.getText().toString());
							params.put("submit", "1");
							GzwUtils.login(params, RegisterActivity.this, pwd, 1);
							finish();
						} else if (tag.equals("income")) {
							// Income reset only closes the screen; no login follows.
							finish();
						} else {
							// 登录
							Map<String, String> params = new HashMap<String, String>();
							// shop_phone:手机号
							params.put("data[shop_phone]", editRegisterTel
									.getText().toString());
							// 登录密码
							params.put("data[shop_pass]", etRegisterPwd
									.getText().toString());
							params.put("submit", "1");
							// Any other tag also logs in, with the same params as the
							// register/forget branch.
							GzwUtils.login(params, RegisterActivity.this,
									pwd, 1);
							finish();
						}
					} else {
						ToastUtils
								.show(getApplicationContext(),
										obj.getString("msg"));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean isCanncel(String url) {
				return false;
			}
		});
	}

}
