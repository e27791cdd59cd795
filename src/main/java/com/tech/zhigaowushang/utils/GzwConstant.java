/*
 * Collects the addresses of the server actions the app calls, as public static final String fields
 * with no behaviour of their own. Most are complete HTTPS URLs to a single index.php entry point.
 * They come in two query styles: one names the action with g, m and a parameters, the other puts a
 * path in a single s parameter. Some fields are written out as full literals and others are built
 * by appending a path to XG_PATH. AKEY2IMPORT, APPLY_SUP and APPLY_PARENTER hold only a query
 * fragment, with no host and no "index.php?", so a caller must join them to a base address itself.
 */
package com.tech.zhigaowushang.utils;

/**
 * Every member is a static constant, so callers read them as GzwConstant.NAME without creating an
 * instance. Several names share one URL: APPLY_GOODS and CANCEL_GOODS both reach
 * retail/retailItem, DISPOSE_DIS and ME_DISPOSE_DIS both reach supply/dealRetailApply, and
 * DEPOSIT_DETAILS_PATH and RECORD_ALREADY_PATH both reach MyIncome/getBankWithdrawalDetail. Any
 * difference between those requests has to come from the parameters the caller sends, and editing
 * one of a pair leaves its twin pointing at the old address.
 */
public class GzwConstant {
	
	/**
	 * Base address for the fields written as XG_PATH + "/index.php?..."; the fields written out as
	 * full literals repeat the same host and path by hand and do not follow this value if it
	 * changes. Every suffix begins with a slash because this string has no trailing one, e.g.
	 * XG_PATH + "/index.php?g=AppInterface&m=Order&a=Remind" gives
	 * .../weshop/index.php?g=AppInterface&m=Order&a=Remind. Because all operands are compile-time
	 * constants, each concatenation is folded into one literal and inlined into the classes that
	 * read it, so those classes must be recompiled after this value changes.
	 */
	public  static final String XG_PATH="https://www.shop-server.example/weshop";
		
		//登录
		public  static final String LOGIN_PATH="https://www.shop-server.example/weshop/index.php?s=AppInterface/Shop/login";
		//首次登录
		public static final String LOGIN_FIRST="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=login_first";
		//注册
		public static final String REGISTER_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=register";
		//获取验证码
		public static final String AUTH_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=sendSms";
		//商品分享图片
		public static final String POSTPOSTER_SHARE_QRCODE="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Item&a=getItemShareImg";
		//忘记密码
		public static final String FORGET_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=findPasswd";
		//修改密码
		public static final String PASSWORD_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=changePasswd";
		//申请合作
		public static final String COOPERATION="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=retail&a=applyContract";
		
		
		//第一次登陆是否设置密码判断
		public static final String ISSET_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=isSetPasswd";
		//设置提现密码判断
		public static final String IS_TIXIAN_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=validBankPasswd";
		//设置提现密码
		public static final String SET_TIXIAN_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=setBankPasswd";
		//忘记提现密码
		public static final String TX_FORGET_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=findBankPasswd";
		//修改提现密码
		public static final String TX_PASSWORD_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=updateBankPasswd";
		//零售分销的股东是否注册判断
		public static final String IS_SUPPLIER="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=supply&a=checkSupply";
		//零售分销的股东是否注册判断1
		public static final String IS_SUPPLIER1="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=supply&a=checkSupply1";
		//我的资料
		public static final String MY_DATA="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=getShopDetail";
		//退出
		public static final String EXIT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=logout";
		//我的收益
		public static final String GET_MYINCOME_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=myIncomePage";
		//我的收益
		public static final String INCOME_DATA_STATISTI="https://www.shop-server.example/weshop/index.php?s=AppInterface/MyIncome/myIncomePage";
		//我的收益
		public static final String INCOME_DATA_STATISTICS="https://www.shop-server.example/weshop/index.php?s=AppInterface/MyIncomeV2/getMonthBank";
		//我的收益记录
		public static final String INCOME_DATA_RECORD="https://www.shop-server.example/weshop/index.php?s=AppInterface/MyIncomeV2/bankInoutList_page";
		//提现明细记录列表
		public static final String INCOME_DEPOSIT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=getBankWithdrawalList";
		//提现明细详情
		public static final String DEPOSIT_DETAILS_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=getBankWithdrawalDetail";
		//获取银行信息
		public static final String GET_BANK_INFOR_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=getShopBankInfo";
		//分销提现温馨提示内容
		public static final String TIXIAN_WARING="https://www.shop-server.example/weshop/index.php?s=AppInterface/MyIncome/userNotes";
		//分销提现
		public static final String TIXIAN_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=bankWithdrawal";
		//分销提现可提现金额
		public static final String CAN_DEPOSIT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=getBankWithdrawal";
		//判断是否设置打款账户
		public static final String ISGR_ACCOUNT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=isSetBankAccount";
		//查询打款账户
		public static final String GR_RESETTING_ACCOUNT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=setAccount";
		//修改打款账户
		public static final String GR_ACCOUNT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=setAccount1";
		//判断企业用户是否设置打款账户
		public static final String ISQY_ACCOUNT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=isSetCompanyAccount";
		//修改企业打款账户
		public static final String QY_ACCOUNT_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Income&a=setCompanyAccount1";
		//提现明细详情
		public static final String TOSS_DETAILS_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=stretchDetail";
		//收益记录列表
		public static final String INCOME_RECORD_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=bankInoutList";
		//收益记录列表分页
		public static final String INCOME_RECORD_PATH_PAGE="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=bankInoutList_page";
		//收益记录详情
		public static final String RECORD_DETAILS_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=bankInoutDetail";
		//已到账的记录
		public static final String RECORD_ALREADY_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=MyIncome&a=getBankWithdrawalDetail";
		//建议反馈提交
		public static final String FEEDBACK_PATH="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=Shop&a=feedBack";
		//商品分组列表
		public static final String GOODS_GROUP="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=group&a=getGroupList";
		//下级商品分销申请
		public static final String APPLY_GOODS="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=retail&a=retailItem";
		//待分销商品
		public static final String DIS_GOODS="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=supply&a=test_page";
		
		//申请取消上级商品分销
		public static final String CANCEL_GOODS="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=retail&a=retailItem";
		//分销商品列表
		public static final String CAN_DIS="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=retail&a=supplyItemList";
		/** 订单提醒 */
		public static final String URL_NOTICE_ORDER =XG_PATH+ "/index.php?g=AppInterface&m=Order&a=Remind";
		/** 全部商品 */
		public static final String ALL_GOODS =XG_PATH+ "/index.php?g=AppInterface&m=Commission&a=getItemList";
		
		/** 分销列表 */
		public static final String COMMISSION = XG_PATH+ "/index.php?g=AppInterface&m=Commission&a=getCommissionItemList";
		
		/** 设置分销比例 */
		public static final String SET_DIVIDE = XG_PATH +"/index.php?g=AppInterface&m=Commission&a=setCommissionRatio";
		
		/** 取消分销 */
		public static final String CANCEL_DIVIDE = XG_PATH+ "/index.php?g=AppInterface&m=Commission&a=cancelCommissionRatio";
		
		/** 下级商城分销申请列表 */
		public static final String DIS_APPLY = XG_PATH +"/index.php?g=AppInterface&m=supply&a=retailApplyList_page";
		
		/** 分销申请处理 */
		public static final String DISPOSE_DIS = XG_PATH +"/index.php?g=AppInterface&m=supply&a=dealRetailApply";
		
		/** 分销取消 */
		public static final String CANCEL_DIS = XG_PATH +"/index.php?s=AppInterface/Retail/cancelRetail";
		/** 是否自动审核 */
		public static final String GET_EXAMINE = XG_PATH +"/index.php?g=AppInterface&m=Supply&a=getAutoVerify";
		
		/** 设置自动审核 */
		public static final String DIS_AUDIT = XG_PATH +"/index.php?g=AppInterface&m=supply&a=setAutoVerify";
		
		
		/** 修改分销的商品 */
		public static final String SET_DIS_GOODS =XG_PATH+ "/index.php?g=AppInterface&m=supply&a=update_retail_item";
		
		/** 取消分销的商品 */
		public static final String CANCEL_boss_dis =XG_PATH+ "/index.php?g=AppInterface&m=supply&a=cancelReleaseItem";
		
		/** 分销联系人提交 */
		public static final String DIS_CONTECT = XG_PATH +"/index.php?g=AppInterface&m=retail&a=submitRetailInfo";
		
		/** 分销联系人 */
		public static final String SHOW_DIS_CONTECT =XG_PATH+ "/index.php?g=AppInterface&m=retail&a=getRetailInfo";
		
		/** 已申请的供应商列表 */
		public static final String SUPLIST = XG_PATH+ "/index.php?g=AppInterface&m=retail&a=supplyList";
		
		/** 分销申请处理 */
		public static final String REGAIN_CANCEL_DISPOSE_DIS = XG_PATH +"/index.php?g=AppInterface&m=Retail&a=retailDealApply";
		
		/** 全部供货商 */
		public static final String ALLFX = XG_PATH +"/index.php?s=/AppInterface/Retail/retail_shop";
		
		/** 供货商可供的商品 */
		public static final String ALLPRODUCT = XG_PATH +"/index.php?s=/AppInterface/Retail/get_retail_item";
		/** 取消供货商列表 */
		public static final String ALLQX = XG_PATH+ "/index.php?s=/AppInterface/Retail/cancel_supply_shops";
		
		/** 批量申请供货商品 */
		public static final String MUTAPPLY = XG_PATH +"/index.php?s=/AppInterface/Retail/batch_supply_items";
		
		/** 关闭订单 */
		public static final String URL_CLOSE_ORDER =XG_PATH+ "/index.php?g=AppInterface&m=Order&a=closeOrder";
		/** 我的消息 */
		public static final String MYMESSAGE = XG_PATH+ "/index.php?s=/AppInterface/Message/index1";
		/** 修改消息 */
		public static final String CHANGEMESSAGE = XG_PATH +"/index.php?s=/AppInterface/Message/change";
		/** 删除消息 */
		public static final String DELMESSAGE = XG_PATH +"/index.php?s=/AppInterface/Message/delete";
		/** 是否为合伙人 */
		public static final String ISPARENTER = XG_PATH +"/index.php?g=AppInterface&m=supply&a=isPartner1";
		/** 我的供货商 */
		public static final String MYSTORE = XG_PATH +"/index.php?s=/AppInterface/Retail/supply_shops";
		/** 批量取消供货商品 */
		public static final String MUTCANCEL = XG_PATH +"/index.php?s=/AppInterface/Retail/cancel_batch_supply_items";
		/** 一键导入商品 */
		public static final String AKEY2IMPORT = "s=/AppInterface/ShopCollect/collectGoods/";
		/** 修改订单 */
		public static final String URL_CHANGE_ORDER =XG_PATH+ "/index.php?g=AppInterface&m=Order&a=update_order";
		/**
		 * Uses the same Order module as URL_CHANGE_ORDER but calls the saveorders action instead
		 * of update_order, so the two are separate server calls, not aliases of each other.
		 */
		public static final String URL_CHANGE_ORDER_MUL = XG_PATH +"/index.php?g=AppInterface&m=Order&a=saveorders";
		/** 组别 */
		public static final String DISPOSE_GROUPS = XG_PATH +"/index.php?g=AppInterface&m=Retail&a=retailGroups";
		/**
		 * This field and the next three, together with DISPOSE_GROUPS, address the group actions
		 * of the Retail module through XG_PATH. The text after a= is sent verbatim, so it must
		 * match the server's route character for character; retialChangeGroup on
		 * Change_DISPOSE_GROUPS is one such string. Renaming a Java field leaves the request
		 * unchanged, while editing a string changes which action is called.
		 */
		public static final String ADD_DISPOSE_GROUPS =XG_PATH+ "/index.php?g=AppInterface&m=Retail&a=retailAddGroup";
		/**
		 * Holds nothing beyond the action name, so any group identifier or other input for the
		 * delete has to be supplied by the caller alongside this URL.
		 */
		public static final String DELETE_DISPOSE_GROUPS = XG_PATH +"/index.php?g=AppInterface&m=Retail&a=retailDeleteGroup";
		/**
		 * The mixed-case prefixes Edit_ and Change_ exist only in the Java identifiers; only the
		 * string value reaches the server, and its module name Retail is capitalised here while
		 * other fields use retail or supply in lower case.
		 */
		public static final String Edit_DISPOSE_GROUPS = XG_PATH +"/index.php?g=AppInterface&m=Retail&a=retailEditGroup";
		public static final String Change_DISPOSE_GROUPS = XG_PATH +"/index.php?g=AppInterface&m=Retail&a=retialChangeGroup";
		/** 待分销的商品 */
		public static final String ME_DIS_GOODS = XG_PATH +"/index.php?g=AppInterface&m=Retail&a=retailSupplyItems";
		
		
		/** 待分销的商品下的明细 */
		public static final String ME_TEST = XG_PATH +"/index.php?g=AppInterface&m=Retail&a=retailSupplyItem";
		/** 待分销的申请处理 */
		public static final String ME_DISPOSE_DIS = XG_PATH +"/index.php?g=AppInterface&m=supply&a=dealRetailApply";
		/** 待分销的取消 */
		public static final String ME_CANCEL_GOOGS_DIS =XG_PATH+ "/index.php?g=AppInterface&m=Retail&a=retailCancelItem";
		/** 待处理分销徐设置的商品价格 */
		public static final String ME_SET_DIS_GOODS =XG_PATH+ "/index.php?g=AppInterface&m=Retail&a=retailUpdateItem";
		/** 我的分销申请 */
		public static final String ME_DIS_APPLY =XG_PATH+ "/index.php?g=AppInterface&m=Retail&a=retailShops";
		/** 修改商品 */
		public static final String EDIT_GOODS =XG_PATH+ "/index.php?g=AppInterface&m=item&a=itemDetail";
		/** 下级商城分销申请 */
		public static final String APPLY_SUP ="g=AppInterface&m=supply&a=applyForSupply1";
		/** 申请合伙人 */
		public static final String APPLY_PARENTER ="g=AppInterface&m=supply&a=doPartner";
		
		/**
		 * Unlike the neighbouring supply fields, this one is built without XG_PATH and repeats the
		 * host as a literal. It targets the supply module's test1 action and keeps this host even
		 * if XG_PATH is changed.
		 */
		public static final String test="https://www.shop-server.example/weshop/index.php?g=AppInterface&m=supply&a=test1";
}
