/*
 * Builds and runs the shop home page inside a base pager: a two-column pull-to-refresh grid whose
 * header holds a search bar, an image carousel, five ad images and twelve fixed product tiles.
 * initData wires the views, then fires xUtils POST requests for the carousel, the ad images, page
 * 1 of the goods list and an app update check. Each callback parses a JSON reply with a "result"
 * code and fills views directly. Page 1 of the goods list is split: its first twelve items feed
 * the header tiles through listTopGoods, and the rest go into listGoods, which backs the grid
 * adapter. Pulling up from the end raises currentPage and appends each later page whole. When the
 * server reports a newer package, its address is saved to preferences and a modal dialog offers
 * the download or exits the app.
 */
package com.tech.zhigaowushang.paper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.activites.JSLHomeHtmlActivity;
import com.tech.zhigaowushang.activites.NotificationUpdateActivity;
import com.tech.zhigaowushang.adapter.GridViewAdapter;
import com.tech.zhigaowushang.application.MyApplication;
import com.tech.zhigaowushang.base.JSLBasePager;
import com.tech.zhigaowushang.bean.GuangGaoWeiBean;
import com.tech.zhigaowushang.bean.HomeGoodsListBean;
import com.tech.zhigaowushang.bean.LunBoBean;
import com.tech.zhigaowushang.dialog.JSLRuntCustomProgressDialog;
import com.tech.zhigaowushang.utils.JSLLogUtilsxp;
import com.tech.zhigaowushang.utils.JSLPhoneUtils;
import com.tech.zhigaowushang.utils.JSLPrefUtils;
import com.tech.zhigaowushang.utils.JSLStatusBarUtil;
import com.tech.zhigaowushang.utils.JSLToastUtils;
import com.tech.zhigaowushang.utils.LogUtilsxp;
import com.tech.zhigaowushang.utils.ToastUtils;
import com.tech.zhigaowushang.view.CarouselView;
import com.tech.zhigaowushang.widgetnew.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every view is created in initData, not in the constructor, and the HTTP callbacks below write
 * into fields that initData assigns.
 */
public class JSLHomePagerNew extends JSLBasePager {
    /**
     * Pull-to-refresh wrapper around a HeaderGridView; it holds the header with the twelve tiles
     * and the grid of remaining goods, and its pull-up callback drives paging.
     */
    private PullToRefreshHeadGridView mPullRefreshGridView;
    private ArrayAdapter<String> mAdapter;
    private int mItemCount = 0;
    private LayoutInflater mInflater;
    /**
     * Login token read once in initData from preferences; it is sent with the goods request,
     * passed to the grid adapter, and appended to the search URL and to every header tile URL.
     */
    private String token;
    //-----------------控件------------------------------------
    private RelativeLayout rl_left_root_1, rl_left_root_2, rl_left_root_3, rl_left_root_5, rl_left_root_6, rl_left_root_7, rl_left_root_8, rl_left_root_9
            , rl_left_root_10, rl_left_root_11, rl_left_root_12, rl_left_root_4, rl_search;
    /**
     * adOne to adFive are filled by the ad request; ivGoodsPic1 to ivGoodsPic12 show the portraits
     * of page-1 items 0 to 11 in that order.
     */
    private ImageView adOne, adTwo, adThree, adFour, adFive, ivGoodsPic1, ivGoodsPic2, ivGoodsPic3, ivGoodsPic4, ivGoodsPic5
            , ivGoodsPic6, ivGoodsPic7, ivGoodsPic8, ivGoodsPic9, ivGoodsPic10, ivGoodsPic11, ivGoodsPic12;
    /**
     * Tile N shows listTopGoods item N-1; the same index pairing holds for the price, leiji and
     * rl_left_root fields.
     */
    private TextView goodsName1, goodsName2, goodsName3, goodsName4, goodsName5, goodsName6, goodsName7, goodsName8, goodsName9
            , goodsName10, goodsName11, goodsName12;
    /**
     * Carousel in the header; its adapter is set only when the carousel request returns at least
     * one image entry.
     */
    private CarouselView carouselView;
    /**
     * Price labels for tiles 1 to 12, each written as "¥" followed by the raw price string from
     * the server.
     */
    private TextView ximaGoodsPrice1, ximaGoodsPrice2, ximaGoodsPrice3, ximaGoodsPrice4, ximaGoodsPrice5, ximaGoodsPrice6, ximaGoodsPrice7, ximaGoodsPrice8, ximaGoodsPrice9, ximaGoodsPrice10,
            ximaGoodsPrice11, ximaGoodsPrice12;
    /**
     * Labels for tiles 1 to 12, each written as the prefix "累计:" followed by the item's sale
     * number string.
     */
    private TextView leiji1, leiji2, leiji3, leiji4, leiji5, leiji6, leiji7, leiji8, leiji9, leiji10, leiji11, leiji12;
    //-----------------GRIDVIEW--------------------------------
    private PullToRefreshGridView mGridView;
    /**
     * Adapter over listGoods; the goods callback appends to that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private GridViewAdapter mGridViewAdapter;
    //-----------------对象------------------------------------
    private ArrayList<HomeGoodsListBean> listGoods;
    /**
     * Holds every item of goods page 1, not just twelve; only indexes 0 to 11 are read, by the
     * header tiles and their click listeners.
     */
    private ArrayList<HomeGoodsListBean> listTopGoods;
    /**
     * Last page requested; starts at 1 to match the first request in initData, is raised before
     * each pull-up request, and is lowered again when a request fails.
     */
    private int currentPage = 1;
    private LinkedList<String> mListItems;
    //升级用
    private int currentVersionCode;
    /**
     * Application object whose download flag is set when the user accepts the update dialog.
     */
    private MyApplication app;
//---------------------------------------------------------------------------------------------//

    public JSLHomePagerNew(Activity activity) {
        // Only hands the activity to the base pager; mActivity, flContent and the title views used
        // later come from there.
        super(activity);
    }

    @Override
    public void initData() {
        // The page root is inflated without a parent and only attached to flContent at the end of
        // this method, after all of its wiring is done.
        View view=View.inflate(mActivity, R.layout.a_home_detail_layout_main, null);
        JSLStatusBarUtil.setStatusBar(mActivity, R.color.theme_colort);
        JSLPhoneUtils.cameraPermissions(mActivity);
        listGoods = new ArrayList<HomeGoodsListBean>();
        listTopGoods = new ArrayList<HomeGoodsListBean>();
        // Read before the requests and the adapter below, since both use it.
        token = JSLPrefUtils.readToken(mActivity);
        mInflater = LayoutInflater.from(mActivity);
        app = MyApplication.getApplication();
        // Hides the base pager's own left and title bars; this page brings its own header with a
        // search bar.
        leftLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        // The requests only start here and answer later; their callbacks fill header views that
        // the lines below look up. The goods request asks for page 1, matching the initial value
        // of currentPage.
        getLunBoInfo();
        getGuanggaoWeiInfo();
        getGoodsListInfo(1);
        checkUpdateMain();
        // The grid lives in the page root, while the tiles and the carousel live in the separate
        // header view inflated below.
        mPullRefreshGridView = view .findViewById(R.id.pull_refresh_grid);
        // 只允许上拉加载更多
        mPullRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The header is inflated on its own and added to the grid further down, so it scrolls with
        // the items. Tile N uses ivGoodsPicN, goodsNameN, ximaGoodsPriceN, leijiN and
        // rl_left_root_N.
        View viewHeader = View.inflate(mActivity, R.layout.layout_home_header, null);
        adOne = (ImageView) viewHeader.findViewById(R.id.iv_ad_one);
        adTwo = (ImageView) viewHeader.findViewById(R.id.iv_ad_two);
        adThree = (ImageView) viewHeader.findViewById(R.id.iv_ad_three);
        adFour = (ImageView) viewHeader.findViewById(R.id.iv_ad_four);
        adFive = (ImageView) viewHeader.findViewById(R.id.iv_ad_five);
        ivGoodsPic1 = (ImageView) viewHeader.findViewById(R.id.iv_goods_left_1);
        goodsName1 = (TextView) viewHeader.findViewById(R.id.goods_left_name);
        ximaGoodsPrice1 = (TextView) viewHeader.findViewById(R.id.tv_xima_left_price_1);
        leiji1 = (TextView) viewHeader.findViewById(R.id.tv_xima_left_leiji_1);
        rl_left_root_1 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_1);
        ivGoodsPic2 = (ImageView) viewHeader.findViewById(R.id.goods_right_1);
        goodsName2 = (TextView) viewHeader.findViewById(R.id.goods_right_name_1);
        ximaGoodsPrice2 = (TextView) viewHeader.findViewById(R.id.tv_right_price_1);
        leiji2 = (TextView) viewHeader.findViewById(R.id.tv_right_leiji_1);
        rl_left_root_2 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_2);
        rl_search = (RelativeLayout) viewHeader.findViewById(R.id.rl_search);
        // The search bar opens the web search page in JSLHomeHtmlActivity, with the current token
        // placed at the end of the path; the title extra is a single space.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mUrl = "https://www.mall.example/weshop/index.php?s=/Xmly/Index/search/shopId/6149/token/" + token;
                Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                mIntent.putExtra("title", " ");
                mIntent.putExtra("url", mUrl);
                mActivity.startActivity(mIntent);
            }
        });
        ivGoodsPic3 = (ImageView) viewHeader.findViewById(R.id.goods_left_2);
        goodsName3 = (TextView) viewHeader.findViewById(R.id.goods_left_name_2);
        ximaGoodsPrice3 = (TextView) viewHeader.findViewById(R.id.tv_left_price_2);
        leiji3 = (TextView) viewHeader.findViewById(R.id.tv_left_leiji_2);
        rl_left_root_3 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_3);
        ivGoodsPic4 = (ImageView) viewHeader.findViewById(R.id.goods_right_2);
        goodsName4 = (TextView) viewHeader.findViewById(R.id.goods_right_name_2);
        ximaGoodsPrice4 = (TextView) viewHeader.findViewById(R.id.tv_right_price_2);
        leiji4 = (TextView) viewHeader.findViewById(R.id.tv_right_leiji_2);
        rl_left_root_4 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_4);
        ivGoodsPic5 = (ImageView) viewHeader.findViewById(R.id.goods_left_3_1);
        goodsName5 = (TextView) viewHeader.findViewById(R.id.goods_left_name_3_1);
        ximaGoodsPrice5 = (TextView) viewHeader.findViewById(R.id.tv_left_price_3);
        leiji5 = (TextView) viewHeader.findViewById(R.id.tv_left_leiji_3);
        rl_left_root_5 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_5);
        ivGoodsPic6 = (ImageView) viewHeader.findViewById(R.id.goods_right_3_1);
        goodsName6 = (TextView) viewHeader.findViewById(R.id.goods_right_name_3_1);
        ximaGoodsPrice6 = (TextView) viewHeader.findViewById(R.id.tv_right_price_3);
        leiji6 = (TextView) viewHeader.findViewById(R.id.tv_right_leiji_3);
        rl_left_root_6 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_6);
        ivGoodsPic7 = (ImageView) viewHeader.findViewById(R.id.goods_left_3_2);
        goodsName7 = (TextView) viewHeader.findViewById(R.id.goods_left_name_3_2);
        ximaGoodsPrice7 = (TextView) viewHeader.findViewById(R.id.tv_left_price_3_2);
        leiji7 = (TextView) viewHeader.findViewById(R.id.tv_left_leiji_3_2);
        rl_left_root_7 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_7);
        ivGoodsPic8 = (ImageView) viewHeader.findViewById(R.id.goods_right_3_2);
        goodsName8 = (TextView) viewHeader.findViewById(R.id.goods_right_name_3_2);
        ximaGoodsPrice8 = (TextView) viewHeader.findViewById(R.id.tv_right_price_3_2);
        leiji8 = (TextView) viewHeader.findViewById(R.id.tv_right_leiji_3_2);
        rl_left_root_8 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_8);
        ivGoodsPic9 = (ImageView) viewHeader.findViewById(R.id.goods_left_4);
        goodsName9 = (TextView) viewHeader.findViewById(R.id.goods_left_name_4);
        ximaGoodsPrice9 = (TextView) viewHeader.findViewById(R.id.tv_right_price_9);
        leiji9 = (TextView) viewHeader.findViewById(R.id.tv_xima_left_leiji_9);
        rl_left_root_9 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_9);
        ivGoodsPic10 = (ImageView) viewHeader.findViewById(R.id.goods_right_4);
        goodsName10 = (TextView) viewHeader.findViewById(R.id.goods_right_name_4);
        ximaGoodsPrice10 = (TextView) viewHeader.findViewById(R.id.tv_price_10);
        leiji10 = (TextView) viewHeader.findViewById(R.id.tv_leiji_10);
        rl_left_root_10 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_10);
        ivGoodsPic11 = (ImageView) viewHeader.findViewById(R.id.goods_left_5);
        goodsName11 = (TextView) viewHeader.findViewById(R.id.goods_left_name_5);
        ximaGoodsPrice11 = (TextView) viewHeader.findViewById(R.id.tv_price_11);
        leiji11 = (TextView) viewHeader.findViewById(R.id.tv_leiji_11);
        rl_left_root_11 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_11);
        ivGoodsPic12 = (ImageView) viewHeader.findViewById(R.id.goods_right_5);
        goodsName12 = (TextView) viewHeader.findViewById(R.id.goods_right_name_5);
        ximaGoodsPrice12 = (TextView) viewHeader.findViewById(R.id.tv_price_12);
        leiji12 = (TextView) viewHeader.findViewById(R.id.tv_leiji_12);
        rl_left_root_12 = (RelativeLayout) viewHeader.findViewById(R.id.rl_left_root_12);
        carouselView = (CarouselView) viewHeader.findViewById(R.id.my_carousel_view);
        HeaderGridView gridView = mPullRefreshGridView.getRefreshableView();
        // Two columns, so grid items after the header are laid out in pairs.
        gridView.setNumColumns(2);
        gridView.addHeaderView(viewHeader);
        // The adapter gets listGoods while it is still empty; the grid fills once the page-1 reply
        // appends the items beyond the first twelve.
        mGridViewAdapter = new GridViewAdapter(mActivity, R.layout.item_gride_goods_layout, listGoods, token);
        mPullRefreshGridView.setAdapter(mGridViewAdapter);
        // OnRefreshListener2 splits the two pull directions; the mode set above enables only
        // pull-up, so the pull-down callback is left empty.
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Example: after the first load currentPage is 1, so the first pull-up sends p=2
                // and the next one p=3.
                currentPage++;
                getGoodsListInfo(currentPage);
                // The request runs asynchronously, so the pull indicator is reset at once; the
                // progress dialog shown by getGoodsListInfo covers the wait for the reply.
                mPullRefreshGridView.onRefreshComplete();
            }
        });
        //进行要创建视图的显示
        flContent.removeAllViews();
        flContent.addView(view);
    }

    //首页商品列表（分页），第一页的前12个显示在头部
    private void getGoodsListInfo(int page) {
        // The server pages the list by the p parameter; token and p go in the query string even
        // though the call is a POST.
        RequestParams params = new RequestParams("https://www.mall.example/weshop/index.php?s=/AppInterface/xmly/index");
        params.addQueryStringParameter("token", token);
        params.addQueryStringParameter("p", page + "");
        JSLLogUtilsxp.e2(TAG,"num------------:"+page);
        // A new progress dialog is shown for each request; onSuccess, onError and onCancelled each
        // dismiss it, and onFinished does not.
        final JSLRuntCustomProgressDialog dialog = new JSLRuntCustomProgressDialog(mActivity);
        dialog.setMessage("正在加载数据···");
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed first, so the dialog also closes when the reply fails to parse below.
                dialog.dismiss();
                JSLLogUtilsxp.e2(TAG, "HOMEPAGEGOOGSLIST_result" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt yields 0 when "result" is missing, so only an explicit 1 counts as
                    // success; any other code shows the server's msg, which is an empty string
                    // when absent.
                    int resultcode = object.optInt("result");
                    String msg = object.optString("msg");
                    if (resultcode == 1) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        if (jsonObject != null) {
                            // Success replies carry data.itemList; a missing data object, a
                            // missing list or an empty list leaves both lists, the grid and the
                            // header unchanged.
                            JSONArray jsonArray = jsonObject.optJSONArray("itemList");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<HomeGoodsListBean> listDetailBean = new ArrayList<HomeGoodsListBean>();
                                for (int z = 0; z < jsonArray.length(); z++) {
                                    // Missing fields become empty strings through optString.
                                    HomeGoodsListBean detailBean = new HomeGoodsListBean();
                                    detailBean.setItemName(jsonArray.optJSONObject(z).optString("itemName"));
                                    detailBean.setItemPortrait(jsonArray.optJSONObject(z).optString("itemPortrait"));
                                    detailBean.setItemPrice(jsonArray.optJSONObject(z).optString("itemPrice"));
                                    detailBean.setItemSaleNum(jsonArray.optJSONObject(z).optString("itemSaleNum"));
                                    detailBean.setItemUrl(jsonArray.optJSONObject(z).optString("itemUrl"));
                                    listDetailBean.add(detailBean);
                                }
                                // Example: page 1 returns 20 items, so items 12 to 19 (eight of
                                // them) go to the grid while all 20 go to listTopGoods below. With
                                // 12 or fewer items, page 1 adds nothing to the grid. Later pages
                                // are appended whole.
                                if (page == 1) {
                                    if (listDetailBean.size() > 12) {
                                        listGoods.addAll(listDetailBean.subList(12, listDetailBean.size()));
                                    }
                                } else {
                                    listGoods.addAll(listDetailBean);
                                }
                                // listTopGoods is filled from page 1 only; later pages never touch
                                // the header.
                                if (page == 1) {
                                    listTopGoods.addAll(listDetailBean);
                                }
                                // One refresh after the append, whatever the page number.
                                mGridViewAdapter.notifyDataSetChanged();
                                // Header tiles are set only when page 1 delivered at least twelve
                                // items; otherwise they keep what the layout shows, and their
                                // roots get no click listener.
                                if (page == 1 && listTopGoods.size() >= 12) {
                                    goodsName1.setText(listTopGoods.get(0).getItemName());
                                    goodsName2.setText(listTopGoods.get(1).getItemName());
                                    goodsName3.setText(listTopGoods.get(2).getItemName());
                                    goodsName4.setText(listTopGoods.get(3).getItemName());
                                    goodsName5.setText(listTopGoods.get(4).getItemName());
                                    goodsName6.setText(listTopGoods.get(5).getItemName());
                                    goodsName7.setText(listTopGoods.get(6).getItemName());
                                    goodsName8.setText(listTopGoods.get(7).getItemName());
                                    goodsName9.setText(listTopGoods.get(8).getItemName());
                                    goodsName10.setText(listTopGoods.get(9).getItemName());
                                    goodsName11.setText(listTopGoods.get(10).getItemName());
                                    goodsName12.setText(listTopGoods.get(11).getItemName());
                                    // Prices and sale numbers are shown exactly as the server sent
                                    // them, with only the prefix added.
                                    ximaGoodsPrice1.setText("¥" + listTopGoods.get(0).getItemPrice());
                                    ximaGoodsPrice2.setText("¥" + listTopGoods.get(1).getItemPrice());
                                    ximaGoodsPrice3.setText("¥" + listTopGoods.get(2).getItemPrice());
                                    ximaGoodsPrice4.setText("¥" + listTopGoods.get(3).getItemPrice());
                                    ximaGoodsPrice5.setText("¥" + listTopGoods.get(4).getItemPrice());
                                    ximaGoodsPrice6.setText("¥" + listTopGoods.get(5).getItemPrice());
                                    ximaGoodsPrice7.setText("¥" + listTopGoods.get(6).getItemPrice());
                                    ximaGoodsPrice8.setText("¥" + listTopGoods.get(7).getItemPrice());
                                    ximaGoodsPrice9.setText("¥" + listTopGoods.get(8).getItemPrice());
                                    ximaGoodsPrice10.setText("¥" + listTopGoods.get(9).getItemPrice());
                                    ximaGoodsPrice11.setText("¥" + listTopGoods.get(10).getItemPrice());
                                    ximaGoodsPrice12.setText("¥" + listTopGoods.get(11).getItemPrice());
                                    leiji1.setText("累计:" + listTopGoods.get(0).getItemSaleNum());
                                    leiji2.setText("累计:" + listTopGoods.get(1).getItemSaleNum());
                                    leiji3.setText("累计:" + listTopGoods.get(2).getItemSaleNum());
                                    leiji4.setText("累计:" + listTopGoods.get(3).getItemSaleNum());
                                    leiji5.setText("累计:" + listTopGoods.get(4).getItemSaleNum());
                                    leiji6.setText("累计:" + listTopGoods.get(5).getItemSaleNum());
                                    leiji7.setText("累计:" + listTopGoods.get(6).getItemSaleNum());
                                    leiji8.setText("累计:" + listTopGoods.get(7).getItemSaleNum());
                                    leiji9.setText("累计:" + listTopGoods.get(8).getItemSaleNum());
                                    leiji10.setText("累计:" + listTopGoods.get(9).getItemSaleNum());
                                    leiji11.setText("累计:" + listTopGoods.get(10).getItemSaleNum());
                                    leiji12.setText("累计:" + listTopGoods.get(11).getItemSaleNum());
                                    // Portrait URLs are loaded as given, unlike the ad and
                                    // carousel paths that get the host prepended; a failed load
                                    // shows poster_code_defa.
                                    Glide.with(mActivity).load(listTopGoods.get(0).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic1);
                                    Glide.with(mActivity).load(listTopGoods.get(1).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic2);
                                    Glide.with(mActivity).load(listTopGoods.get(2).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic3);
                                    Glide.with(mActivity).load(listTopGoods.get(3).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic4);
                                    Glide.with(mActivity).load(listTopGoods.get(4).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic5);
                                    Glide.with(mActivity).load(listTopGoods.get(5).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic6);
                                    Glide.with(mActivity).load(listTopGoods.get(6).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic7);
                                    Glide.with(mActivity).load(listTopGoods.get(7).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic8);
                                    Glide.with(mActivity).load(listTopGoods.get(8).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic9);
                                    Glide.with(mActivity).load(listTopGoods.get(9).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic10);
                                    Glide.with(mActivity).load(listTopGoods.get(10).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic11);
                                    Glide.with(mActivity).load(listTopGoods.get(11).getItemPortrait()).error(R.drawable.poster_code_defa).into(ivGoodsPic12);
                                    // Each listener reads its item from listTopGoods and the token
                                    // field at click time, then appends "&token=", so itemUrl must
                                    // already contain a query string for the result to stay a
                                    // well-formed URL.
                                    rl_left_root_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(0).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            // Empty title, unlike the search bar's single space.
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    // Tiles 2 to 12 follow the same pattern, with listTopGoods
                                    // indexes 1 to 11.
                                    rl_left_root_2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(1).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(2).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(3).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(4).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_6.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(5).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_7.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(6).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_8.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(7).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_9.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(8).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_10.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(9).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_11.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(10).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                    rl_left_root_12.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String url = listTopGoods.get(11).getItemUrl() + "&token=" + token;
                                            Intent mIntent = new Intent(mActivity, JSLHomeHtmlActivity.class);
                                            mIntent.putExtra("title", "");
                                            mIntent.putExtra("url", url);
                                            mActivity.startActivity(mIntent);
                                        }
                                    });
                                }


                            }
                        }
                    } else {
                        // Non-1 result codes land here, including the 0 that comes from a reply
                        // without "result".
                        JSLToastUtils.showToast(mActivity, msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; the lists and the header stay
                    // as they were, and the dialog is already gone.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Example: currentPage was 2, a pull-up raised it to 3 and sent p=3; on failure it
                // returns to 2, so the next pull-up sends p=3 again.
                JSLToastUtils.showToast(mActivity, ex.getMessage());
                dialog.dismiss();
                // The page did not come: the next pull-up asks for it again.
                currentPage = page - 1;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Unlike onError, cancellation leaves currentPage raised, so the next pull-up asks
                // for the page after the cancelled one.
                JSLToastUtils.showToast(mActivity, "cancelled");
                dialog.dismiss();
            }

            // Nothing is done here; dismissing the dialog is handled in each of the three
            // callbacks above.
            @Override
            public void onFinished() {
            }
        });
    }

    //广告位的接口
    private void getGuanggaoWeiInfo() {
        // The ad request sends no parameters and shows no progress dialog.
        RequestParams params = new RequestParams("https://www.mall.example/weshop/index.php?s=/AppInterface/xmly/advertising");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSLLogUtilsxp.e2(TAG, "GUANGGAOWEI_result" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int resultcode = object.optInt("result");
                    String msg = object.optString("msg");
                    if (resultcode == 1) {
                        // Here data is an array of objects with an "img" path, unlike the goods
                        // reply, where data is an object.
                        JSONArray jsonArray = object.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<GuangGaoWeiBean> listDetailBean = new ArrayList<GuangGaoWeiBean>();
                            for (int z = 0; z < jsonArray.length(); z++) {
                                GuangGaoWeiBean detailBean = new GuangGaoWeiBean();
                                detailBean.setImg(jsonArray.optJSONObject(z).optString("img"));
                                listDetailBean.add(detailBean);
                            }
                            // There are exactly five slots: with fewer than five entries none of
                            // the ads is loaded, and entries after the fifth are ignored.
                            if (listDetailBean.size() >= 5) {
                                // The img value is a path relative to the shop host, so the host
                                // prefix is added before loading.
                                String img1 = "https://www.mall.example/" + listDetailBean.get(0).getImg();
                                String img2 = "https://www.mall.example/" + listDetailBean.get(1).getImg();
                                String img3 = "https://www.mall.example/" + listDetailBean.get(2).getImg();
                                String img4 = "https://www.mall.example/" + listDetailBean.get(3).getImg();
                                String img5 = "https://www.mall.example/" + listDetailBean.get(4).getImg();
                                // Unlike the goods tiles, no error image is set for these loads.
                                Glide.with(mActivity).load(img1).into(adOne);
                                Glide.with(mActivity).load(img2).into(adTwo);
                                Glide.with(mActivity).load(img3).into(adThree);
                                Glide.with(mActivity).load(img4).into(adFour);
                                Glide.with(mActivity).load(img5).into(adFive);
                            }
                        }
                    } else {
                        // Server-side failure codes only show the returned msg; the ad slots stay
                        // unfilled.
                        JSLToastUtils.showToast(mActivity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures only show a toast; the request is not retried.
                JSLToastUtils.showToast(mActivity, ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                JSLToastUtils.showToast(mActivity, "cancelled");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //轮播图接口
    private void getLunBoInfo() {
        // Same reply shape as the ad request: a result code plus a data array of objects with an
        // img path.
        RequestParams params = new RequestParams("https://www.mall.example/weshop/index.php?s=/AppInterface/xmly/lunbo");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSLLogUtilsxp.e2(TAG, "GET_POINT_LIST_result" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int resultcode = object.optInt("result");
                    String msg = object.optString("msg");
                    if (resultcode == 1) {
                        JSONArray jsonArray = object.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // This list is captured by the anonymous adapters below and is never
                            // reassigned, as Java requires for such captures.
                            List<LunBoBean> listDetailBean = new ArrayList<LunBoBean>();
                            for (int z = 0; z < jsonArray.length(); z++) {
                                LunBoBean detailBean = new LunBoBean();
                                detailBean.setImg(jsonArray.optJSONObject(z).optString("img"));
                                listDetailBean.add(detailBean);
                            }
                            // If the first setAdapter call throws, the catch block sets a second
                            // adapter built the same way from the same list.
                            try {
                                carouselView.setAdapter(new CarouselView.Adapter() {

                                    @Override
                                    public boolean isEmpty() {
                                        // Always reports non-empty, so the carousel treats the
                                        // adapter as having pages to show.
                                        return false;
                                    }

                                    @Override
                                    public View getView(int position) {
                                        // Each call inflates a fresh item view with a null parent;
                                        // no view is reused between positions.
                                        View view = mInflater.inflate(R.layout.item, null);
                                        ImageView imageView = (ImageView) view.findViewById(R.id.image);
                                        // The condition tests the literal host string, which does
                                        // not contain "test", so it holds and every page loads its
                                        // image from the host plus the img path.
                                        if (!"www.mall.example".contains("test")) {
                                            String img = "https://www.mall.example/" + listDetailBean.get(position).getImg();
                                            Glide.with(mActivity).load(img).into(imageView);
                                        }
                                        return view;
                                    }

                                    @Override
                                    public int getCount() {
                                        // This adapter is only built when data had at least one
                                        // entry, so the count equals the number of parsed images;
                                        // for example, four entries give getView positions 0 to 3.
                                        return listDetailBean.size() == 0 ? 3 : listDetailBean.size();
                                    }
                                });
                            } catch (Exception e) {
                                carouselView.setAdapter(new CarouselView.Adapter() {

                                    @Override
                                    public boolean isEmpty() {
                                        return false;
                                    }

                                    @Override
                                    public View getView(int position) {
                                        View view = mInflater.inflate(R.layout.item, null);
                                        ImageView imageView = (ImageView) view.findViewById(R.id.image);
                                        if (!"www.mall.example".contains("test")) {
                                            String img = "https://www.mall.example/" + listDetailBean.get(position).getImg();
                                            Glide.with(mActivity).load(img).into(imageView);
                                        }
                                        return view;
                                    }

                                    @Override
                                    public int getCount() {
                                        return listDetailBean.size() == 0 ? 3 : listDetailBean.size();
                                    }
                                });
                            }
                        }
                    } else {
                        // Server-side failure codes show msg and leave the carousel without an
                        // adapter.
                        JSLToastUtils.showToast(mActivity, msg);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged; no adapter is set.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures only show a toast; the carousel stays empty.
                JSLToastUtils.showToast(mActivity, ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                JSLToastUtils.showToast(mActivity, "cancelled");
            }

            @Override
            public void onFinished() {
            }
        });
    }


    //------------------------版本升级的弹出框---------------------------------------//
    //版本升级 进行检测更新
    public void checkUpdateMain() {
        // 获取当前应用的版本号
        PackageManager manager = mActivity.getPackageManager();
        // Reads the installed package's versionCode; if the lookup fails, currentVersionCode keeps
        // its previous value, 0 on the first call.
        try {
            PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(), 0);
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the token again into a local that hides the field of the same name.
        String token = JSLPrefUtils.readToken(mActivity);
        // Separate update host; ver and appname let the server decide whether a newer package
        // exists for this app.
        RequestParams params = new RequestParams("https://update.example/zhongshang/index.php/app/user/isnew");
        params.addQueryStringParameter("token", token);
        params.addQueryStringParameter("ver", currentVersionCode + "");
        params.addQueryStringParameter("appname", "ZhiGaoWuShang");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtilsxp.e2(TAG, "GET_POINT_LIST_result" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int resultcode = object.optInt("result");
                    // Only result 1 is acted on; other codes end the check silently.
                    if (resultcode == 1) {
                        String data = object.optString("data");
                        LogUtilsxp.e2(TAG, "data" + data);

                        // optString gives an empty string when data is missing, so that case stops
                        // here; an empty array comes back as the text "[]", which passes this test
                        // and is stopped by the length check below.
                        if (!TextUtils.isEmpty(data)) {
                            JSONArray jsonArray = object.optJSONArray("data");
                            if (jsonArray.length() > 0) {
                                // The first element must be a JSON string holding the package
                                // address; it is cast directly.
                                String downLoadPackage = (String) jsonArray.get(0);
                                // Saved in preferences before the dialog appears, so the address
                                // outlives this callback; the dialog's buttons do not pass it on
                                // themselves.
                                JSLPrefUtils.writeDownloadUrl(downLoadPackage, mActivity);
                                LogUtilsxp.e(TAG, "downLoadPackage:" + downLoadPackage);
                                showDialogMain();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are logged and also shown to the user as a toast.
                    e.printStackTrace();
                    ToastUtils.showToast(mActivity, "请求自动更新失败,请联系客服");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures only show a toast; no dialog is shown, and the check is not
                // repeated.
                ToastUtils.showToast(mActivity, ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showToast(mActivity, "cancelled");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showDialogMain() {
        // Builds the dialog from the update_dialog layout with MyDialogStyle; checkUpdateMain is
        // its only caller, once per reply that names a package.
        View view = mActivity.getLayoutInflater().inflate(R.layout.update_dialog, null);
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        Button qd = (Button) view.findViewById(R.id.dialog_qd);
        Button qx = (Button) view.findViewById(R.id.dialog_qx);
        // qd starts the download screen, and qx ends the app.
        qd.setOnClickListener(new View.OnClickListener() {        //点击去下载apk
            @Override
            public void onClick(View v) {
                // Opens NotificationUpdateActivity with a title extra; the application's download
                // flag is set after the start call and before the dialog is dismissed.
                Intent intent = new Intent(mActivity, NotificationUpdateActivity.class);
                intent.putExtra("title", "下载管理");
                mActivity.startActivity(intent);
                app.setDownload(true);
                dialog.dismiss();
            }
        });
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process with status 0, not just the dialog. Outside touches are
                // disabled above, so the two buttons and the back key, left at the default
                // cancelable setting, are the ways out of the dialog.
                System.exit(0);
            }
        });
        dialog.show();
    }
}
