/*
 * Fragment showing the shop's QR code and sharing an invitation link. The QR image is loaded from
 * a server URL with the stored token appended as a path segment. The share button builds a web
 * link from the stored shop id and opens the Umeng share panel. requestData makes no request and
 * returns an empty list.
 */
package com.tech.zhigaowushang.ageneralize;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.bean.CaiGouGoodsBean;
import com.tech.zhigaowushang.fragments.BaseFragment;
import com.tech.zhigaowushang.utils.ImageLoaderOptions;
import com.tech.zhigaowushang.utils.LogUtilsxp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

// 二维码
public class QRCodeFragment extends BaseFragment {
    private static final String TAG = "QRCodeFragment";
    private ImageView ivAmg;
    private Button btn_share;
    private ProgressBar pb;
    private String token;
    private RelativeLayout relativeLayout;
    /**
     * Never filled; requestData returns it empty.
     */
    private List<CaiGouGoodsBean> pList = new ArrayList<>();

    private UMImage thumb;
    /**
     * All four callbacks are empty, so share outcomes are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected View getSuccessView() {
        relativeLayout =(RelativeLayout)View.inflate(getActivity(), R.layout.generalize_qr_code, null);
        pb =(ProgressBar) relativeLayout.findViewById(R.id.pb_me_fenzu);
        ivAmg = (ImageView) relativeLayout.findViewById(R.id.im_qr_code_er_wei_ma);
        btn_share = (Button) relativeLayout.findViewById(R.id.btn_share);
        token = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("token", "");



        String codeUrl = "https://www.shop.example/weshop/index.php?s=/AppInterface/Supply/getShopCode";
        // The token is added as a path segment; for example, token "abc" yields codeUrl followed
        // by "/token/abc".
        String url = codeUrl+"/token/"+token;
        LogUtilsxp.e2(TAG,"url:"+codeUrl);
        ImageLoader.getInstance().displayImage(url, ivAmg, ImageLoaderOptions.round_tuiguang_code);

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thumb = new UMImage(getActivity(), R.drawable.logo1);
                // Shop id from shared preferences; if none is stored, the link ends in "/shopId/"
                // with nothing after it.
                String inviteId = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("id", "");
                String url = "https://www.shop.example/weshop/index.php?s=/Xmly/Login/shareRegister/shopId/"+inviteId;
                LogUtilsxp.e2(TAG,"url:"+url);

                // The shared item is a web link with a title made of the app name plus a fixed
                // suffix, a fixed description and the app logo as thumbnail.
                UMWeb web = new UMWeb(url);
                web.setTitle(getResources().getString(R.string.app_name)+ "邀请链接");//标题
                web.setDescription( "点击查看详情");//描述
                web.setThumb(thumb);
                // The share panel offers only QQ, WeChat, WeChat Moments and QZone.
                new ShareAction(getActivity())
                        .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();

            }
        });

        return relativeLayout;
    }

    @Override
    protected List<CaiGouGoodsBean> requestData() {

        return pList;
    }


}
