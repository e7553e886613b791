/*
 * Holds the addresses of a remote HTTP API as string constants, with no methods and no mutable
 * state; callers read the fields directly. Every field except IMAGE_URL is built the same way: the
 * base script address in URL, followed by a query string that picks a module (m), a controller (c)
 * and an action (a), for example m=Api&c=Login&a=logout. The c value, not the field name, decides
 * which controller an action goes to, so two fields can share an action name and still reach
 * different endpoints, as signContractHouse (c=MemberCenter) and signContract (c=Renting) do.
 */
package com.belvoro.duke.http;

/**
 * Declares only public static final String fields and no constructor, so the default constructor
 * exists but an instance carries no data of its own. Each field is a compile-time constant (a
 * literal, or a literal joined to URL), so javac copies its value into every class that reads it.
 * After editing a value here, those classes must be recompiled as well, or they keep the old
 * string.
 */
public class HttpUrl {
	public static final String URL = "https://www.rental-app.example/index.php";

    public static final String IMAGE_URL = "https://www.rental-app.example";
    /**
     * 短信登录，获取短信
     */
    public static final String send_code = URL + "?m=Api&c=Login&a=send_code";
    /**
     * 短信登录
     */
    public static final String smsLogin = URL + "?m=Api&c=Login&a=smsLogin";
    /**
     * 判断用户是否已经登录
     */
    public static final String occupancy = URL + "?m=Api&c=Login&a=occupancy";
    /**
     * 退出登录
     */
    public static final String logout = URL + "?m=Api&c=Login&a=logout";
    /**
     * 协议规则
     */
    public static final String userAgreement = URL + "?m=Api&c=MemberCenter&a=user_agreement";
    /**
     * 首页--轮播图
     */
    public static final String picCarousel = URL + "?m=Api&c=Service&a=picCarousel";
    /**
     * 首页--本地师傅页面(搜索)
     */
    public static final String serviceList = URL + "?m=Api&c=Service&a=serviceList";
    /**
     * 首页--本地师傅筛选
     */
    public static final String choseCity = URL + "?m=Api&c=Service&a=choseCity";
    /**
     * 首页-- 所选城市首页
     */
    public static final String homePage = URL + "?m=Api&c=HomePage&a=homePage";
    /**
     * 首页--城市列表
     */
    public static final String cityList = URL + "?m=Api&c=HomePage&a=cityList";
    /**
     * 首页--找师傅详情页面
     */
    public static final String serviceDetail = URL + "?m=Api&c=Service&a=serviceDetail";
    /**
     * 首页--找师傅评论页面
     */
    public static final String serviceComment = URL + "?m=Api&c=Service&a=serviceComment";
    /**
     * 找房 搜索全部
     */
    public static final String search = URL + "?m=Api&c=HomePage&a=search";
    /**
     * 找房（品牌公寓，学校宿舍）
     */
    public static final String shop = URL + "?m=Api&c=HomePage&a=shop";
    /**
     * 品牌公寓列表
     */
    public static final String shopList = URL + "?m=Api&c=HomePage&a=shopList";
    /**
     * 搜房区域获取
     */
    public static final String getArea = URL + "?m=Api&c=Rental&a=getArea";
    /**
     * 找房页面
     */
    public static final String rentalList = URL + "?m=Api&c=Rental&a=rentalList";
    /**
     * 房源描述
     */
    public static final String houseDescription = URL + "?m=Api&c=Rental&a=houseDescription";
    /**
     * 筛选，搜索房源接口
     */
    public static final String rentalDetails = URL + "?m=Api&c=Rental&a=rentalDetails";
    /**
     * 房源详情页
     */
    public static final String rentalDetail = URL + "?m=Api&c=Rental&a=rentalDetail";
    /**
     * 升级和启动
     */
    public static final String START_UP = URL + "?m=Api&c=Common&a=startUp";
    /**
     * 引导页
     */
    public static final String GUIDE = URL + "?m=Api&c=Common&a=guide";
    /**
     * 维护
     */
    public static final String maintain = URL + "?m=Api&c=Common&a=maintain";
    /**
     * 注册
     */
    public static final String register = URL + "?m=Api&c=Login&a=register";
    /**
     * 登录
     */
    public static final String login = URL + "?m=Api&c=Login&a=login";
    /**
     * 第三方登录
     */
    public static final String ThirdParty = URL + "?m=Api&c=Login&a=ThirdParty";
    /**
     * 手机绑定接口
     */
    public static final String bindingPhone = URL + "?m=Api&c=Login&a=bindingPhone";
    /**
     * 绑定手机
     */
    public static final String bingPhone = URL + "?m=Api&c=Login&a=bingPhone";
    /**
     * 忘记密码
     */
    public static final String forgotPassword = URL + "?m=Api&c=Login&a=forgotPassword";
    /**
     * 首页
     */
    public static final String index = URL + "?m=Api&c=Login&a=index";
    /**
     * 维修服务-- 0
     */
    public static final String serverList = URL + "?m=Api&c=Services&a=serverList";
    /**
     * 维修服务-- 0 本地师傅进行选择
     */
    public static final String optionAddress = URL + "?m=Api&c=Services&a=optionAddress";
    /**
     * 获取联系方式
     */
    public static final String getContact = URL + "?m=Api&c=MemberCenter&a=getContact";
    /**
     * 维修服务-- 1
     */
    public static final String serverInfo = URL + "?m=Api&c=Services&a=serverInfo";
    /**
     * 维修服务-- 1 -- 取消订单
     */
    public static final String qxServerInfo = URL + "?m=Api&c=Services&a=qxServerInfo";
    /**
     * 维修服务--服务详情（ 1 ， 1  3 ）
     */
    public static final String serveDetails = URL + "?m=Api&c=Services&a=serveDetails";
    /**
     * 技师服务详情
     */
    public static final String jsServeDetails = URL + "?m=Api&c=Services&a=jsServeDetails";
    /**
     * 支付页面
     */
    public static final String payInfo = URL + "?m=Api&c=Services&a=payInfo";
    /**
     * 维修服务-- 1 提交支付验证消息
     */
    public static final String beforeInfo = URL + "?m=Api&c=Services&a=beforeInfo";
	/**
	 * 维修服务--获取优惠卷列表
	 */
	public static final String couponsList = URL + "?m=Api&c=Services&a=couponsList";
    /**
     * 维修服务--选择使用的优惠券
     */
    public static final String selectCoupon = URL + "?m=Api&c=Services&a=selectCoupon";
    /**
     * 维修服务-- 2 ，	3 ，
     */
    public static final String qrServerInfo = URL + "?m=Api&c=Services&a=qrServerInfo";
    /**
     * 维修服务-- 2 ，	3  			   取消订单
     */
    public static final String  refuseServer = URL + "?m=Api&c=Services&a=refuseServer";
    /**
     * 维修服务-- 4，
     */
    public static final String evaluate = URL + "?m=Api&c=Services&a=evaluate";
    /**
     * 维修服务-- 5，
     */
    public static final String  delServer = URL + "?m=Api&c=Services&a=delServer";
    /**
     * 留钥匙订单提交
     */
    public static final String  submitYk = URL + "?m=Api&c=Services&a=submitYk";
    /**
     * 留钥匙订单详情
     */
    public static final String  ykInfo = URL + "?m=Api&c=Services&a=ykInfo";
    /**
     * 使用钥匙
     */
    public static final String 	getKey = URL + "?m=Api&c=Services&a=getKey";



    /**
     * 长期房租--获取验证码
     */
   public static final String loginSendSMS = URL + "?m=Api&c=login&a=loginSendSMS";
    /**
     * 长期房租-- 房屋租赁确权 1
     */
  public static final String housePerfect = URL + "?m=Api&c=MemberCenter&a=housePerfect";
  /**
   * 瞬时房租-- 房屋租赁确权 1
   */
  public static final String houseLogin = URL + "?m=Api&c=MemberCenter&a=houseLogin";
    /**
     * 长期房租-- 房屋租赁确权 2
     */
    public static final String houseAllocation = URL + "?m=Api&c=MemberCenter&a=houseAllocation";
    /**
     *  长期房租-- 房屋租赁信息保存,
     */
    public static final String houseDetail = URL + "?m=Api&c=MemberCenter&a=houseDetail";
    /**
     * 长期房租-- 房屋列表
     */
    public static final String houseList = URL + "?m=Api&c=MemberCenter&a=houseList";
    /**
     *  长期房租-- 打开编辑状态
     */
    public static final String houseEdit = URL + "?m=Api&c=MemberCenter&a=houseEdit";
    /**
     * 长期房租-- 房屋删除
     */
    public static final String houseDel = URL + "?m=Api&c=MemberCenter&a=houseDel";
    /**
     * 长期房租-- 房屋详情
     */
    public static final String getHouseInfo = URL + "?m=Api&c=MemberCenter&a=getHouseInfo";
    /**
     * 长期房租-- 合同签约
     */
    public static final String signContractHouse = URL + "?m=Api&c=MemberCenter&a=signContract";
    /**
     * 长期房租-- 修改登陆密码
     */
    public static final String loginPwd = URL + "?m=Api&c=MemberCenter&a=loginPwd";
	/**
	 * 长期房租 -- 客服电话
	 */
	public static final String GET_TELPHONE = URL + "?m=Api&c=TenantCenter&a=getTelphone";
    /**
     * 长期房租-- 设置支付密码
     */
    public static final String setPaypwd = URL + "?m=Api&c=MemberCenter&a=setPaypwd";
    /**
     * 长期房租-- 修改支付密码
     */
    public static final String editPaypwd = URL + "?m=Api&c=MemberCenter&a=editPaypwd";
    /**
     * 长期房租-- 技能列表
     */
    public static final String getSkill = URL + "?m=Api&c=MemberCenter&a=getSkill";
    /**
     * 长期房租-- 设置接单企业
     */
    public static final String skillFirm = URL + "?m=Api&c=MemberCenter&a=skillFirm";
    /**
     * 长期房租-- 修改接单企业
     */
    public static final String orderFirm = URL + "?m=Api&c=Services&a=orderFirm";
    /**
     *长期房租-- 计时维修 服务列表
     */
    public static final String serviceListJishi = URL + "?m=Api&c=MemberCenter&a=serviceList";
    /**
     *长期房租-- 计时维修 服务删除
     */
    public static final String serviceDelJishi = URL + "?m=Api&c=MemberCenter&a=serviceDel";
    /**
     *长期房租-- 计时维修 获取密码
     */
    public static final String managePwd = URL + "?m=Api&c=MemberCenter&a=managePwd";
    /**
     *长期房租-- 获取师傅详情
     */
    public static final String getArtificersInfo = URL + "?m=Api&c=MemberCenter&a=getArtificersInfo";
    /**
     * 签约规则
     */
    public static final String signRules = URL + "?m=Api&c=Login&a=rules";

    /**
     * 发布合同
     */
    public static final String createContract = URL+"?m=Api&c=Renting&a=createContract";
    /**
     * 合同签约
     */
    public static final String signContract = URL+"?m=Api&c=Renting&a=signContract";
    /**
     * 确认信息
     */
    public static final String confirmInfo = URL+"?m=Api&c=Renting&a=confirmInfo";

    /**
     * 设置支付密码
     */
    public static final String payPwd = URL+"?m=Api&c=Renting&a=payPwd";

    /**
     *  获取积分和钱包
     */
    public static final String GET_INFO = URL+"?m=Api&c=SignCenter&a=getInfo";
    /**
     * 付款到积分页面
     */
    public static final String paynow = URL+"?m=Api&c=Renting&a=paynow";
    /**
     * 服务尾款
     */
    public static final String serviceTail = URL+"?m=Api&c=Renting&a=serviceTail";

    /********************租客***************************************************/
    /**
     * 个人中心
     */
    public static final String PERSONAL_CENTER = URL+"?m=Api&c=TenantCenter&a=person";
    /**
     * 合同列表
     */
    public static final String CONTRACT_LIST = URL+"?m=Api&c=TenantCenter&a=contractList";
    /**
     * 合同详情
     */
    public static final String CONTRACT_DETAIL = URL+"?m=Api&c=TenantCenter&a=contractDetail";
    /**
     * 合同预览
     */
    public static final String CONTRACT_QIAN = URL+"?m=Api&c=TenantCenter&a=contractDetails";
    /**
     * 合同升级 租金
     */
    public static final String CONTRACT_RENT = URL+"?m=Api&c=TenantCenter&a=rents";
    /**
     * 合同升级 展期
     */
    public static final String CONTRACT_RENEW = URL+"?m=Api&c=TenantCenter&a=renew";
    /**
     * 消息数量
     */
    public static final String MESSAGE_NUM = URL+"?m=Api&c=TenantCenter&a=news";
    /**
     * 我的消息
     */
    public static final String MY_MESSAGE = URL+"?m=Api&c=TenantCenter&a=myNews";
    /**
     * 收藏列表
     */
    public static final String COLLECT_LIST = URL+"?m=Api&c=Center&a=myCollectList";
    /**
     * 删除收藏
     */
    public static final String COLLECT_DEL = URL+"?m=Api&c=Center&a=collectDel";
    /**
     * 我的积分
     */
    public static final String MY_INTEGRAL = URL+"?m=Api&c=TenantCenter&a=integral";
    /**
     * 积分/荣誉记录
     */
    public static final String HONOR_RECORD = URL+"?m=Api&c=TenantCenter&a=honorLog";
    /**
     * 我的等级
     */
    public static final String MY_GRADE = URL+"?m=Api&c=TenantCenter&a=myLvl";
    /**
     * 我的邀请码
     */
    public static final String MY_CODE = URL+"?m=Api&c=TenantCenter&a=myCode";
    /**
     * 版本信息
     */
    public static final String VERSION = URL+"?m=Api&c=TenantCenter&a=version";
    /**
     * 投诉建议
     */
    public static final String COMPLAINT = URL+"?m=Api&c=TenantCenter&a=complaint";
    /**
     * 求租信息
     */
    public static final String PUBLISH_NEED = URL+"?m=Api&c=SignCenter&a=addRequirements";
    /**
     * 生日提醒
     */
    public static final String birthdayReminder = URL+"?m=Api&c=Center&a=birthdayReminder";
    /**
     * 房租到期
     */
    public static final String rentDue = URL+"?m=Api&c=Center&a=rentDue";
    /**
     * 门锁
     */
    public static final String LOCK = URL+"?m=Api&c=TenantCenter&a=lock";
    /**
     * 个人信息
     */
    public static final String MY_INFO = URL+"?m=Api&c=TenantCenter&a=myInfo";
    /**
     * 保存个人信息
     */
    public static final String MY_INFO_SAVE = URL+"?m=Api&c=TenantCenter&a=saveMyInfo";
    /**
     * 提交完成服务
     */
    public static final String COMPLETE_SERVICE = URL+"?m=Api&c=TenantCenter&a=complete";
    /**
     * 六大包
     */
    public static final String MY_AUTO_INFO = URL+"?m=Api&c=TenantCenter&a=attesInfo";
    /**
     * 提交六大包
     */
    public static final String MY_AUTO_SUBMIT = URL+"?m=Api&c=TenantCenter&a=attestation";
    /**
     * 关于我们
     */
    public static final String ABOUT_US = URL+"?m=Api&c=TenantCenter&a=aboutus";
    /**
     * 提现（1 给房东的、2 给技师的）
     */
    public static final String WITHDRAW = URL+"?m=Api&c=Center&a=withDraw";
    /**
     * 钱包明细（1 房东，2 技师）
     */
    public static final String walletDetail = URL+"?m=Api&c=Center&a=walletDetail";
    /**
     * 钱包余额（1 房东、2 技师、3  游客）
     */
    public static final String walletYe = URL+"?m=Api&c=Center&a=walletYe";
    /**
     * 房东钱包明细
     */
    public static final String fdWalletDetail = URL+"?m=Api&c=Center&a=fdWalletDetail";
    /**
     * 技师钱包明细
     */
    public static final String jsWalletDetail = URL+"?m=Api&c=Center&a=jsWalletDetail";
    /**
     * 钱包余额
     */
    public static final String threeWalletYe = URL+"?m=Api&c=Center&a=threeWalletYe";
    /**
     * 优惠券
     */
    public static final String couponList = URL+"?m=Api&c=Renting&a=couponList";
    /**
     * 优惠券数量
     */
    public static final String GET_COUPON_NUM = URL+"?m=Api&c=Renting&a=couponNum";
    /**
     * 积分
     */
    public static final String GET_SCORE = URL+"?m=Api&c=Renting&a=scoreMoney";
    /**
     * 押金支付
     */
    public static final String deposit = URL+"?m=Api&c=Renting&a=deposit";
    /**
     * 收藏
     */
    public static final String collection = URL+"?m=Api&c=Renting&a=collection";
    /**
     * 签到
     */
    public static final String sign = URL+"?m=Api&c=SignCenter&a=sign";
	/**
	 * 签到历史记录
	 */
	public static final String getHistory = URL+"?m=Api&c=SignCenter&a=getHistory";
	/**
	 * 签到公告
	 */
	public static final String getSignInfo = URL+"?m=Api&c=SignCenter&a=getSignInfo";

	}
