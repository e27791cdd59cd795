/*
 * Builds the personal-center page: it inflates the layout and shows the stored phone with a server
 * avatar named after that phone. It then asks the server for the user profile and keeps the
 * returned values in instance fields. initData must run first, because it binds every view and
 * registers this object as the click listener for every clickable row. onClick then routes each
 * tap by view id: to a native screen that gets profile fields as string extras, to a web screen
 * whose URL ends with the token, or to a merchant-status request. Profile fields stay null until
 * the getuserinfo response arrives, so taps before then take the empty-value branches.
 */
package com.tech.zhigaowushang.paper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.JSLBankCardActivity;
import com.tech.zhigaowushang.activites.JSLCommercialTenantActivity;
import com.tech.zhigaowushang.activites.JSLHomeHtmlActivity;
import com.tech.zhigaowushang.activites.JSLLoginActivity;
import com.tech.zhigaowushang.activites.JSLMemberYiGouActivity;
import com.tech.zhigaowushang.activites.JSLMerchantAuditActivity;
import com.tech.zhigaowushang.activites.JSLMerchantSuccessActivity;
import com.tech.zhigaowushang.activites.JSLPersonalDataActivity;
import com.tech.zhigaowushang.activites.JSLPointsActivity;
import com.tech.zhigaowushang.activites.JSLSafeSettingNewActivity;
import com.tech.zhigaowushang.activites.JSLSettingPayPassWordActivity;
import com.tech.zhigaowushang.activites.SplashActivity;
import com.tech.zhigaowushang.base.JSLBasePager;
import com.tech.zhigaowushang.dialog.JSLGzwExitDialog;
import com.tech.zhigaowushang.dialog.JSLRuntCustomProgressDialog;
import com.tech.zhigaowushang.utils.JSLDateUtils;
import com.tech.zhigaowushang.utils.JSLImageLoaderOptions;
import com.tech.zhigaowushang.utils.JSLLogUtilsxp;
import com.tech.zhigaowushang.utils.JSLPrefUtils;
import com.tech.zhigaowushang.utils.JSLStatusBarUtil;
import com.tech.zhigaowushang.utils.JSLToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JSLMinePagerNew extends JSLBasePager implements View.OnClickListener {


    //安全设置
    private LinearLayout llSafeSetting;

    /**
     * Header row; tapping it opens the personal data screen.
     */
    private RelativeLayout lineTop;
    /**
     * rlMineMember opens the member screen with most profile fields as extras; llLovePoint opens
     * the points screen with points and dealpassword.
     */
    private LinearLayout rlMineMember,llLovePoint;
    // 升级为商户
    private LinearLayout llApplySeller;

    //我的银行卡
    private LinearLayout llBankCard;
    //送货地址
    private LinearLayout llTakeGoodsAddress;
    //个人中心使用webview打开
    private LinearLayout llOrderAllHtml;
    //所有
    private RelativeLayout llOrderAll;
    //红包池
    private RelativeLayout llBonusPool;
    //邀请好友
    private RelativeLayout llRequestFriend;
    //联系客服
    private LinearLayout llContactsService;

    /**
     * Set from the "phone" key of the getuserinfo data and forwarded to the member screen; the
     * header text instead uses the phone read from preferences in initData.
     */
    private String phone;
    /**
     * token
     */
    private String token;
    /**
     * Avatar image, loaded from a URL built from the stored phone rather than from the server
     * response.
     */
    private ImageView ivHeader;

    /**
     * URL用户ID
     */
    private String userid;
    /**
     * 注册时间
     */
    private String addtime;
    /**
     * Filled as "ID:" plus userid when the profile response carries a non-empty userid.
     */
    private TextView txt_shop_title_id;
    /**
     * Shows the phone read from preferences, not the one returned by the server.
     */
    private TextView txt_shop_title_phone;
    /**
     * Filled with the registration date formatted from addtime.
     */
    private TextView txt_shop_title_time;
    //待付款
    private LinearLayout ll_wait_pay_money;
    //已发货
    private LinearLayout ll_already_send_goods;
    //退换货
    private LinearLayout ll_back_change_goods;
    //退出登录
    private LinearLayout ll_tack_out_account;
    /**
     * Trade-password flag from the server; addBankCard treats null, empty or "0" as not yet set,
     * and the member and points screens receive "1" when it is empty.
     */
    private String dealpassword;
    /**
     * expire, level, level_money and points are only forwarded as extras; each is sent as "" when
     * empty.
     */
    private String expire;
    private String level;
    private String level_money;
    private String points;
    private TextView tv_love_points;

    /**
     * The base pager keeps the activity; mActivity, flContent and the title views used below are
     * inherited from it.
     */
    public JSLMinePagerNew(Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        // Inflated with no parent; it is attached to flContent only at the end of initData.
        View view = View.inflate(mActivity, R.layout.a_mine_detail_layout_new, null);

        JSLStatusBarUtil.setStatusBar(mActivity, R.color.black);

        // The inherited title bar is hidden, so the title text and left-button visibility set next
        // do not show while it stays gone.
        titleLayoutTop.setVisibility(View.GONE);
        tvTitle.setText("个人中心");
        leftLayout.setVisibility(View.INVISIBLE);

        lineTop = (RelativeLayout) view.findViewById(R.id.line_top);
        rlMineMember = (LinearLayout) view.findViewById(R.id.rl_mine_member);

        llLovePoint = (LinearLayout) view.findViewById(R.id.ll_love_point);
//退出登录
        ll_tack_out_account = (LinearLayout) view.findViewById(R.id.ll_tack_out_account);
        //所有的
        llOrderAllHtml = (LinearLayout) view.findViewById(R.id.ll_order_all_html);
        //待付款
        ll_wait_pay_money = (LinearLayout) view.findViewById(R.id.ll_wait_pay_money);
        //已发货
        ll_already_send_goods = (LinearLayout) view.findViewById(R.id.ll_already_send_goods);
        //退换货
        ll_back_change_goods = (LinearLayout) view.findViewById(R.id.ll_back_change_goods);
        //成为商户
        llApplySeller = (LinearLayout) view.findViewById(R.id.ll_request_seller);
        //送货地址
        llTakeGoodsAddress = (LinearLayout) view.findViewById(R.id.ll_take_goods_address);
        llBankCard = (LinearLayout) view.findViewById(R.id.ll_bank_card);

        llSafeSetting = (LinearLayout) view.findViewById(R.id.ll_change_password);

        txt_shop_title_phone = (TextView) view.findViewById(R.id.txt_shop_title_phone);
        txt_shop_title_id = (TextView) view.findViewById(R.id.txt_shop_title_id);
        txt_shop_title_time = (TextView) view.findViewById(R.id.txt_shop_title_time);
        ivHeader = (ImageView) view.findViewById(R.id.iv_header);
        //联系客服
        llContactsService = (LinearLayout) view.findViewById(R.id.ll_contacts_service);

        // Read once here and used both for the header text and for the avatar file name.
        final String storedPhone = JSLPrefUtils.readPhone(mActivity);

        // When nothing is stored, the phone view keeps its layout text.
        if (!TextUtils.isEmpty(storedPhone)) {
            txt_shop_title_phone.setText(storedPhone);
        }


        // The avatar file name is the stored phone plus ".jpg", so an empty stored phone still
        // sends a request whose file name is only the extension.
        String headImgUrl = "https://www.shop-server.example/weshop/data/headimg/" + storedPhone + ".jpg";

        //加载服务器头像,头像上传到服务器,就访问成功
        ImageLoader.getInstance().displayImage(headImgUrl, ivHeader, JSLImageLoaderOptions.iv_heading);

        // Every clickable row shares this listener, and onClick tells them apart by view id, so a
        // new row needs both a registration here and a case there.
        lineTop.setOnClickListener(this);
        rlMineMember.setOnClickListener(this);

        llLovePoint.setOnClickListener(this);
        llTakeGoodsAddress.setOnClickListener(this);
        llBankCard.setOnClickListener(this);
        llOrderAllHtml.setOnClickListener(this);
        llApplySeller.setOnClickListener(this);
        llContactsService.setOnClickListener(this);
//     退出登录
        ll_tack_out_account.setOnClickListener(this);
        //待付款
        ll_wait_pay_money.setOnClickListener(this);
        //已发货
        ll_already_send_goods.setOnClickListener(this);
        //退换货
        ll_back_change_goods.setOnClickListener(this);



        //安全设置
        llSafeSetting.setOnClickListener(this);


        // Called after all views are bound, because the asynchronous callback writes into the id
        // and time text views; it also sets the token field synchronously before the request
        // starts.
        getLoginInfo();







        // Clearing first keeps repeated initData calls from stacking copies of the page inside the
        // container.
        this.flContent.removeAllViews();
        this.flContent.addView(view);

    }

    /**
     * Posts the stored token to getuserinfo behind a progress dialog. A result of 1 fills the
     * profile fields and header texts, -9 sends the user back to login, and any other code shows
     * the server message.
     */
    private void getLoginInfo() {

        // Kept in a field because the web order and address URLs in onClick append this same
        // value.
        token = JSLPrefUtils.readToken(mActivity);

        RequestParams params = new RequestParams("https://www.shop-server.example/weshop/app/user/getuserinfo");

        // Sent as a query-string parameter even though the request is a POST.
        params.addQueryStringParameter("token", token);

        // Every outcome except onFinished dismisses this dialog, and onFinished does nothing.
        final JSLRuntCustomProgressDialog dialog = new JSLRuntCustomProgressDialog(mActivity);
        dialog.setMessage("正在加载数据···");
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Dismissed before parsing, so the dialog also closes when the JSON cannot be
                // parsed.
                dialog.dismiss();
                JSLLogUtilsxp.e2(TAG, "GETUSERINFO_result" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when "result" is missing or not numeric, and 0 falls through
                    // to the message toast branch.
                    int resultcode = object.optInt("result");

                    String msg = object.optString("msg");

                    if (resultcode == 1) {

                        // optString returns "" for a missing key, so absent fields become empty
                        // strings rather than null once a response is parsed.
                        JSONObject jsonObject = object.optJSONObject("data");
                        phone = jsonObject.optString("phone");
                        expire = jsonObject.optString("expire");
                        level = jsonObject.optString("level");
                        level_money = jsonObject.optString("level_money");
                        points = jsonObject.optString("points");
                        dealpassword = jsonObject.optString("dealpassword");
                        userid = jsonObject.optString("userid");
                        addtime = jsonObject.optString("addtime");




                        // An empty userid leaves the previous ID text unchanged; the same holds
                        // for addtime below.
                        if (!TextUtils.isEmpty(userid)) {
                            txt_shop_title_id.setText("ID:" + userid);
                        }

                        if (!TextUtils.isEmpty(addtime)) {

                            // addtime is parsed as a long and handed to the date helper with the
                            // yyyy-MM-dd pattern; the result is shown after the "注册时间:" prefix.
                            String registerDate = JSLDateUtils.formatDate("yyyy-MM-dd", Long.parseLong(addtime));
                            txt_shop_title_time.setText("注册时间:" + registerDate);
                        }


                    } else if (resultcode == -9) {
                        //口令不存在时回到登录
                        JSLToastUtils.showToast(mActivity, msg);
                        // Stored password and token are overwritten with "" before the login
                        // screen starts and this host activity finishes, so the stale token is not
                        // reused.
                        Intent mIntent = new Intent(mActivity, JSLLoginActivity.class);
                        mIntent.putExtra("title", "登录");
                        JSLPrefUtils.writePassword("", mActivity);
                        JSLPrefUtils.writeToken("", mActivity);
                        mActivity.startActivity(mIntent);
                        mActivity.finish();

                    } else {
                        // Any other result code just shows the server message and leaves the
                        // fields as they were.
                        JSLToastUtils.showToast(mActivity, msg);
                    }


                } catch (JSONException e) {
                    // A parse failure is only printed, and the page keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show the exception message and then close the dialog.
                JSLToastUtils.showToast(mActivity, ex.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation shows a fixed "cancelled" text instead of a server message.
                JSLToastUtils.showToast(mActivity, "cancelled");
                dialog.dismiss();

            }

            // Intentionally empty, since each other callback already closes the dialog.
            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Dispatches on the tapped view id; ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


//退出登录
            case R.id.ll_tack_out_account:

                // Only opens the exit dialog; what logging out does is left to that dialog.
                dropOutLogin();

                break;

            case R.id.line_top:

                // Started with FLAG_ACTIVITY_NEW_TASK, as most native screens here are.
                Intent mIntent1 = new Intent(mActivity, JSLPersonalDataActivity.class);
                mIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent1.putExtra("title", "个人资料");
                mActivity.startActivity(mIntent1);

                break;
            //联系客服
            case R.id.ll_contacts_service:
                // The contact-service row starts SplashActivity with a blank title extra.
                Intent mIntent = new Intent(mActivity, SplashActivity.class);

                mIntent.putExtra("title", " ");
                mActivity.startActivity(mIntent);

                break;




            // Web order list: the path carries typeId 0 plus the token saved by getLoginInfo, and
            // it opens in the HTML screen with a blank title.
            case R.id.ll_order_all_html:
                String urlOrderH5 = "https://www.shop-server.example/index.php/Shop/Order/index/typeId/0/token/" + token;
                Intent mIntentOrderH5 = new Intent(mActivity, JSLHomeHtmlActivity.class);
                mIntentOrderH5.putExtra("title", " ");
                mIntentOrderH5.putExtra("url", urlOrderH5);
                mActivity.startActivity(mIntentOrderH5);
                break;
            //待付款
            case R.id.ll_wait_pay_money:
                // Same web page as the full order list, with typeId 1 in the path.
                String urlOrderH51 = "https://www.shop-server.example/index.php/Shop/Order/index/typeId/1/token/" + token;
                Intent mIntentOrderH51 = new Intent(mActivity, JSLHomeHtmlActivity.class);
                mIntentOrderH51.putExtra("title", " ");
                mIntentOrderH51.putExtra("url", urlOrderH51);
                mActivity.startActivity(mIntentOrderH51);
                break;

            //已发货
            case R.id.ll_already_send_goods:
                // Same web page, with typeId 3 in the path.
                String urlOrderH52 = "https://www.shop-server.example/index.php/Shop/Order/index/typeId/3/token/" + token;
                Intent mIntentOrderH52 = new Intent(mActivity, JSLHomeHtmlActivity.class);
                mIntentOrderH52.putExtra("title", " ");
                mIntentOrderH52.putExtra("url", urlOrderH52);
                mActivity.startActivity(mIntentOrderH52);
                break;
            //退换货
            case R.id.ll_back_change_goods:
                // Same web page, with typeId 5 in the path.
                String urlOrderH53 = "https://www.shop-server.example/index.php/Shop/Order/index/typeId/5/token/" + token;
                Intent mIntentOrderH53 = new Intent(mActivity, JSLHomeHtmlActivity.class);
                mIntentOrderH53.putExtra("title", " ");
                mIntentOrderH53.putExtra("url", urlOrderH53);
                mActivity.startActivity(mIntentOrderH53);
                break;

            // 会员页面
            case R.id.rl_mine_member:
                // Each extra is always a non-null string: the profile value when it is non-empty,
                // otherwise a fallback, so the member screen never reads a missing key.
                Intent mIntent2 = new Intent(mActivity, JSLMemberYiGouActivity.class);
                mIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent2.putExtra("title", "好人会员");
                if (!TextUtils.isEmpty(dealpassword)) {
                    mIntent2.putExtra("dealpassword", dealpassword);
                } else {
                    // dealpassword falls back to "1", while the other fields fall back to "".
                    mIntent2.putExtra("dealpassword", "1");
                }
                if (!TextUtils.isEmpty(level)) {
                    mIntent2.putExtra("level", level);
                } else {
                    mIntent2.putExtra("level", "");
                }
                if (!TextUtils.isEmpty(phone)) {
                    mIntent2.putExtra("phone", phone);
                } else {
                    mIntent2.putExtra("phone", "");
                }
                if (!TextUtils.isEmpty(expire)) {
                    mIntent2.putExtra("expire", expire);
                } else {
                    mIntent2.putExtra("expire", "");
                }
                if (!TextUtils.isEmpty(points)) {
                    mIntent2.putExtra("points", points);
                } else {
                    mIntent2.putExtra("points", "");
                }
                if (!TextUtils.isEmpty(level_money)) {
                    mIntent2.putExtra("level_money", level_money);
                } else {
                    mIntent2.putExtra("level_money", "");
                }


                mActivity.startActivity(mIntent2);
                break;


            // 送货地址
            case R.id.ll_take_goods_address:
                // Address management opens as a web page with type 2 and the token in the path.
                String urlRe = "https://www.shop-server.example/index.php/Shop/Address/index/type/2/token/" + token;
                Intent mIntentRe = new Intent(mActivity, JSLHomeHtmlActivity.class);
                mIntentRe.putExtra("title", " ");
                mIntentRe.putExtra("url", urlRe);
                mActivity.startActivity(mIntentRe);


              break;


            // 升级为商户
            case R.id.ll_request_seller:
                //步骤1 状态筛查页面
                RequestParams params = new RequestParams("https://www.shop-server.example/weshop/app/user/apply_seller");
                // Step "0" travels in the query string, but the token goes in the body and is read
                // fresh from preferences rather than from the token field.
                params.addQueryStringParameter("step", "0");
                params.addBodyParameter("token", JSLPrefUtils.readToken(mActivity));

                // Same dialog pattern as getLoginInfo: every callback except onFinished dismisses
                // it.
                final JSLRuntCustomProgressDialog dialog1 = new JSLRuntCustomProgressDialog(mActivity);
                dialog1.setMessage("正在加载数据···");
                dialog1.show();
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        dialog1.dismiss();
                        JSLLogUtilsxp.e2(TAG, "file_result" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            int resultcode = object.optInt("result");
                            String msg = object.optString("msg");
                            if (resultcode == 1) {

                                JSONObject jsonObject = object.optJSONObject("data");
                                // A success with no data object means the user has not applied
                                // yet, so the apply screen opens.
                                if (jsonObject == null) {
                                    //未申请，跳到申请页面
                                    Intent applyCommercialTenantIntent = new Intent();
                                    applyCommercialTenantIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    applyCommercialTenantIntent.setClass(mActivity, JSLCommercialTenantActivity.class);
                                    applyCommercialTenantIntent.putExtra("title", "申请商户");
                                    mActivity.startActivity(applyCommercialTenantIntent);
                                } else {

                                    final String status = jsonObject.optString("status");//商户状态 0待审核 1审核成功 2商户已冻结 3商户已关闭 4审核被拒绝
                                    // Status "0" opens the audit screen and "1" the success
                                    // screen. "4" shows a toast and reopens the apply form. "2"
                                    // and "3" only show a toast. Any other non-empty value opens
                                    // the apply form, and an empty value shows a status-error
                                    // toast.
                                    if (!TextUtils.isEmpty(status)) {
                                        if (status.equals("0")) {
                                            //审核中
                                            Intent intent = new Intent();
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setClass(mActivity, JSLMerchantAuditActivity.class);
                                            intent.putExtra("title", "审核中");
                                            mActivity.startActivity(intent);
                                        } else if (status.equals("1")) {
                                            //审核成功
                                            Intent intent = new Intent();
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setClass(mActivity, JSLMerchantSuccessActivity.class);
                                            intent.putExtra("title", "审核成功");
                                            mActivity.startActivity(intent);
                                        } else if (status.equals("4")) {
                                            //审核被拒绝，重新申请
                                            JSLToastUtils.showToast(mActivity, "商户申请已拒绝,请重新申请");
                                            Intent applyCommercialTenantIntent = new Intent();
                                            applyCommercialTenantIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            applyCommercialTenantIntent.setClass(mActivity, JSLCommercialTenantActivity.class);
                                            applyCommercialTenantIntent.putExtra("title", "申请商户");
                                            mActivity.startActivity(applyCommercialTenantIntent);
                                        } else if (status.equals("2")) {
                                            //被冻结
                                            JSLToastUtils.showToast(mActivity, "已屏蔽");
                                        } else if (status.equals("3")) {
                                            //已关闭
                                            JSLToastUtils.showToast(mActivity, "已关闭");
                                        } else {
                                            //其他状态，跳到申请页面
                                            Intent applyCommercialTenantIntent = new Intent();
                                            applyCommercialTenantIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            applyCommercialTenantIntent.setClass(mActivity, JSLCommercialTenantActivity.class);
                                            applyCommercialTenantIntent.putExtra("title", "申请商户");
                                            mActivity.startActivity(applyCommercialTenantIntent);
                                        }
                                    } else {
                                        JSLToastUtils.showToast(mActivity, "商户状态错误");
                                    }

                                }
                            } else if (resultcode == -9) {
                                //口令不存在时回到登录
                                JSLToastUtils.showToast(mActivity, msg);
                                // Same recovery as in getLoginInfo: clear the stored password and
                                // token, open login, finish the host activity.
                                Intent mIntent = new Intent(mActivity, JSLLoginActivity.class);
                                mIntent.putExtra("title", "登录");
                                JSLPrefUtils.writePassword("", mActivity);
                                JSLPrefUtils.writeToken("", mActivity);
                                mActivity.startActivity(mIntent);
                                mActivity.finish();

                            } else {
                                // Other result codes only show the server message.
                                JSLToastUtils.showToast(mActivity, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        JSLToastUtils.showToast(mActivity, ex.getMessage());
                        dialog1.dismiss();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        JSLToastUtils.showToast(mActivity, "cancelled");
                        dialog1.dismiss();

                    }

                    @Override
                    public void onFinished() {
                    }
                });

                break;
            // 我的银行卡
            case R.id.ll_bank_card:
                // Decides between the pay-password screen and the bank-card screen using
                // dealpassword.
                addBankCard();
                break;
            case R.id.ll_love_point:
                //积分页面
                Intent mIntent3 = new Intent(mActivity, JSLPointsActivity.class);
                // Points screen gets points or "", and dealpassword with the same "1" fallback as
                // the member screen.
                mIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent3.putExtra("title", "积分");
                if (!TextUtils.isEmpty(points)) {
                    mIntent3.putExtra("points", points);
                } else {
                    mIntent3.putExtra("points", "");
                }
                if (!TextUtils.isEmpty(dealpassword)) {
                    mIntent3.putExtra("dealpassword", dealpassword);
                } else {
                    mIntent3.putExtra("dealpassword", "1");
                }
                mActivity.startActivity(mIntent3);
                break;
            // 安全设置
            case R.id.ll_change_password:
                // Security settings screen, with no extras besides the title.
                Intent mIntent4 = new Intent(mActivity, JSLSafeSettingNewActivity.class);
                mIntent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent4.putExtra("title", "安全设置");
                mActivity.startActivity(mIntent4);
                break;


        }

    }

    /**
     * 进入银行卡管理,未设置交易密码时先去设置
     */
    private void addBankCard() {
        // Null or empty dealpassword (for example, before the profile loads) and "0" both lead to
        // the pay-password screen with a toast; any other value, such as "1", opens the bank-card
        // screen.
        if (!TextUtils.isEmpty(dealpassword)) {

            if (dealpassword.equals("0")) {//未设置密码跳转去设置密码
                JSLToastUtils.showToast(mActivity, "请先设置交易密码");
                Intent intent = new Intent();
                intent.setClass(mActivity, JSLSettingPayPassWordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", "设置交易密码");
                mActivity.startActivity(intent);
            } else {//已设置交易密码进入银行卡管理
                Intent bankCardIntent = new Intent();
                bankCardIntent.setClass(mActivity, JSLBankCardActivity.class);
                bankCardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bankCardIntent.putExtra("title", "银行卡");
                mActivity.startActivity(bankCardIntent);
            }
        } else {
            JSLToastUtils.showToast(mActivity, "请先设置交易密码");
            Intent intent = new Intent();
            intent.setClass(mActivity, JSLSettingPayPassWordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", "设置交易密码");
            mActivity.startActivity(intent);
        }
    }

//退出登录
    private void dropOutLogin() {

        try {

            // The activity is passed both as context and as a separate argument; any exception
            // while building or showing the dialog is swallowed, so the page stays as it is.
            JSLGzwExitDialog dialog = new JSLGzwExitDialog(mActivity, R.style.gzwDialogTheme, mActivity);
            dialog.show();
        } catch (Exception e) {

        }


    }


}
