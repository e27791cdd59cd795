/*
 * String constants naming the app's server endpoints; nothing here sends a request. Some are
 * complete URLs made by appending a path to the base YUMING or SERVER_URL, others are bare paths
 * or query fragments without scheme or host, which become requestable only once a caller joins
 * them to a base. Editing a base constant changes every URL built from it here.
 */
package com.tech.zhigaowushang.utils;

public class JSLRuntHTTPApi {

    /**
     * A host name without scheme, the same text as FORMAL_IP.
     */
    public static final String IP = "www.shop.example"; //备案的IP

    //正式服务器地址
    public static final String FORMAL_IP = "www.shop.example";

    /**
     * The only entry on another host; it is already a full URL and takes no base.
     */
    public static final String ISNEW="https://vip.example/service/index.php/app/user/isnew";
    /**
     * Ends with "/" because the paths appended to it start without one; PICPRO, for instance, is
     * this value followed by "data/seller/".
     */
    public static final String SERVER_URL="https://www.shop.example/weshop/";
    /**
     * Same host as SERVER_URL without the weshop segment, also ending in "/", so slash-free
     * relative paths join to it with exactly one slash.
     */
    public static final String SERVER_No_weshop="https://www.shop.example/";

    /**
     * Has no trailing slash, so each constant built from it appends a path beginning with "/";
     * dropping that slash would glue the path onto the host name.
     */
    public static final String YUMING="https://www.shop.example";//正式域名
    public static final String AILIANYIGOUSHOP = YUMING+"/Shop/Index/index";
    /**
     * The four order links differ only in the typeId segment, and 0, 1, 3 and 5 are the only
     * values given here.
     */
    public static final String SHOPORDERINDEX0 = YUMING+"/index.php/Shop/Order/index/typeId/0";
    public static final String SHOPORDERINDEX1 = YUMING+"/index.php/Shop/Order/index/typeId/1";
    public static final String SHOPORDERINDEX3 = YUMING+"/index.php/Shop/Order/index/typeId/3";
    public static final String SHOPORDERINDEX5 = YUMING+"/index.php/Shop/Order/index/typeId/5";
    public static final String APPHAOREN=YUMING+"/index.php/Shop/Member/apphaoren";//好人榜
    public static final String APPYOUAI=YUMING+"/index.php/Shop/Member/appyouai";//有爱榜
    public static final String APPDASHI=YUMING+"/index.php/Shop/Member/appdashi";//买家大虾
    public static final String APPDAAI=YUMING+"/index.php/Shop/Member/appdaai";//买家大爱


    /****      首页链接        */
    public static final String MALL_INDEX = SERVER_URL+"index.php?s=/bxy/index/index";
    /**
     * Built on SERVER_URL, these use the query form index.php?s=/Module/Controller/action rather
     * than the path form of the YUMING links above.
     */
    public static final String ALL_ORDER_STATUS_0=SERVER_URL+"index.php?s=/Bxy/Order/allOrder/status/0";//全部状态
    public static final String ALL_ORDER_STATUS_1=SERVER_URL+"index.php?s=/Bxy/Order/allOrder/status/1";//待付款
    public static final String ALL_ORDER_STATUS_2=SERVER_URL+"index.php?s=/Bxy/Order/allOrder/status/2";//待发货
    public static final String ALL_ORDER_STATUS_3=SERVER_URL+"index.php?s=/Bxy/Order/allOrder/status/3";//待收货
    public static final String ALL_ORDER_STATUS_4=SERVER_URL+"index.php?s=/Bxy/Order/allOrder/status/4";//待确认
    /**
     * Relative: it starts with "index.php", so the base it is joined to must end in "/".
     */
    public static final String GETSHOPCODE = "index.php?s=/AppInterface/Supply/getShopCode";//获取商铺码
    public static final String RECHANGE_HOME_HTML = "Shop/Payment/wechatpay";//充值钱包文件

    /****      商城链接        */
    public static final String ADDRESS_INDEX=SERVER_URL+"index.php?s=/bxy/Address/index";//地址页面
    public static final String OWNZONE=SERVER_URL+"index.php?s=/ShopPublic/ownZone";//个人商铺
    /**
     * This link and SHOPPINGCART both fix the same shopId in the string, so changing the shop
     * means editing both.
     */
    public static final String SEARCH=SERVER_URL+"index.php?s=/Xmly/Index/search/shopId/6149";
    public static final String SHOPPINGCART=SERVER_URL+"index.php?s=/Xmly/ShopPublic/shoppingcart/shopId/6149";//购物车

    //	      地址页面
    public static final String ADDRESSINCOME=YUMING+"/index.php/Shop/Address/index/type/2";




    public static final String REGISTERXIEYI = YUMING+"/index.php/Shop/Index/agreement";//注册协议页面

    public static final String GOODDETAILS = YUMING+"/index.php/Appinterface/Goods/detail";//商品详情

    /****** 名字/图片/商店 数据的固定地址*******/
    public static final String PICPRO = SERVER_URL + "data/seller/";//图片地址

    /**
     * The relative form of PICPRO's suffix; SERVER_URL + DATASELLER equals PICPRO.
     */
    public static final String DATASELLER = "data/seller/";//店家图片的地址

    /****** 搜索店家&分类配置*******/
    public static final String FENLEI = "";//分类：默认为空

    /**
     * Ends in "/" so an image file name can be appended directly.
     */
    public static final String HEADING = SERVER_URL + "data/headimg/";//头像地址

    /**
     * From here on the paths hold no host; the s= and g=/m=/a= entries pick the route through the
     * query string.
     */
    public static final String HOMEPAGEGOOGSLIST = "index.php?s=/AppInterface/xmly/index";//第一页商品列表

    public static final String HOMEPAGEGOOGSTest = "index.php?s=/AppInterface/xmly/test";//测试接口
    public static final String GUANGGAOWEI = "index.php?s=/AppInterface/xmly/advertising";//广告位信息
    public static final String LUNBO = "index.php?s=/AppInterface/xmly/lunbo";//轮播图片信息
//推广
    public static final String SHAREREGISTER = "index.php?s=/Xmly/Login/shareRegister";//注册链接
    //修改店铺,个人信息的通用路径
    public static final String URL_SET_INFO = "g=AppInterface&m=Shop&a=updateShopInfo";
    //图片上传
    public static final String UPLOADHEADING = "index.php?g=AppInterface&m=Shop&a=upload_headimg";
    //店铺信息
    public static final String GET_SHOP_INFO = "index.php?g=AppInterface&m=Shop&a=getShopInfo";


/*********************************************
 * 账号相关接口管理类
 **********************************************/

    public static final String LOGIN="app/user/login";//登录接口

    /**
     * Account paths sit under "app/user/" with neither host nor index.php, unlike the AppInterface
     * paths above.
     */
    public static final String LOGOUT="app/user/logout";//退出登录接口

    public static final String REG="app/user/reg";//注册接口

    public static final String GETREGSMS="app/user/getregsms";//获取注册短信接口

    public static final String GETCHPWSMS="app/user/getchpwdsms";//获取修改密码短信接口

    public static final String CHPWD="app/user/chpwd";//修改登录密码接口

    public static final String CHDEALPWD="app/user/chdealpwd";//修改交易密码接口

    public static final String GETUSERINFO="app/user/getuserinfo";//获取用户信息接口

    public static final String APPLY_SELLER="app/user/apply_seller";//注册商家申请接口

    public static final String GETLOCSELLER="app/user/getloc_seller";//获取商家同城接口

    public static final String USERID="app/User/information";//获取用户信息

    public static final String FORGETPWD="app/user/forgetpwd";//忘记密码

    public static final String ADDBANKCARD="app/user/add_bankcard";//绑定银行卡信息提交

    public static final String GETBANKCARD="app/user/get_bankcard";//查询绑定银行信息

    public static final String TOWALLET="app/user/towallet";//我的钱包

    public static final String GET_POINT_LIST="app/user/get_point_list";//订单收益

    public static final String REWARDPOOL="app/user/reward_pool";//奖励池

    public static final String USERUPGRADE="app/user/userupgrade";//会员等级

    public static final String PAYFORUSER="app/user/payforuser";//会员支付

    public static final String WITHDRAW="app/user/withdraw";//查询提现记录

    public static final String TRANSFER="app/user/transfer";//划账管理

    /**
     * The one account path under "app/pay/" rather than "app/user/".
     */
    public static final String RECHANGE_WALLET="app/pay/rechange_wallet";//充值钱包

    public static final String GETSHARE="app/user/get_share";//我的分享

    public static final String GETPAYING="app/user/getpayimg";//获取微信或支付宝充值二维码

    public static final String GET_LEVEL_MONEY="app/user/get_level_money";//获取会员金额设置

    public static final String GETSHAREING="app/user/getshareimg";  //微信或支付宝上传交易凭证

    public static final String GETSHARELIST="app/user/getsharelist"; //我的推广

    public static final String GETPOINTSCOLLECT="app/user/get_points_collect"; //奖励汇总

    public static final String GETSHAREDATA="app/user/get_share_data"; //免单分红/联盟商家

    public static final String GET_CITY="app/user/get_city"; //联盟城市
    /**
     * Same path as GETSHARE, so both names address one endpoint.
     */
    public static final String URL_GET_PRODUCT_DETAIL = "app/user/get_share";


    /**
     * Order paths share the "Appinterface/Order/" prefix and, like the account paths, hold no
     * host.
     */
    public static final String  ORDERLIST = "Appinterface/Order/index";//获取订单列表

    public static final String ORDERLISTCANCEL = "Appinterface/Order/cancel";//取消订单

    public static final String ORDERLISTSHIPMENTS = "Appinterface/Order/shipments";//发货

    public static final String ORDERLISTORDEREXPRESS = "Appinterface/Order/orderExpress";//物流状态


    public static final String ORDERLISTDETAIL ="Appinterface/Order/detail";//订单详情

    public static final String ORDERLISTCOMFIRMRECEIVE ="Appinterface/Order/confirmReceive";//确定收货

}
