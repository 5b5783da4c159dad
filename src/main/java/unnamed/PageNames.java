/*
 * Page labels for statistics tracking; WebBackClickListener passes them to StatService.onPageEnd
 * when a web page closes. The fields are public static but not final, so assigning one changes the
 * label that every later report uses.
 */
package unnamed;

/**
 * HELP_CENTER and ABOUT_US equal the page titles that WebBackClickListener matches, while
 * BASIC_INFO_PAGE and CERTIFICATE_INFO_PAGE add a suffix to the titles it matches.
 */
public class PageNames {
    //登录页面
    public static String LOGIN_PAGE = "登陆页面";
    //正在竞拍页
    public static String BIDDING_PAGE = "正在竞拍页";
    //等待竞拍页
    public static String WAITING_AUCTION_PAGE = "等待竞拍页";
    //我的关注页
    public static String MY_FOLLOW_PAGE = "我的关注页";
    //交易记录页
    public static String TRANSACTION_RECORD_PAGE = "交易记录页";
    //已完成交易页
    public static String COMPLETED_TRANSACTION_PAGE = "已完成交易页";
    //未完成交易页
    public static String UNCOMPLETED_TRANSACTION_PAGE = "未完成交易页";
    //个人中心页
    public static String PERSONAL_CENTER_PAGE = "个人中心页";
    //账户信息页
    public static String ACCOUNT_INFO_PAGE = "账户信息页";
    //消息页面
    public static String MESSAGE_PAGE = "消息页面";
    //保证金明细
    public static String GUARANTEE_DETAIL_PAGE = "保证金明细";
    //置金明细
    public static String DEPOSIT_DETAIL_PAGE = "置金明细";
    //车源订阅列表
    public static String CAR_SOURCE_SUBSCRIPTION_LIST = "车源订阅列表";
    //出价记录页
    public static String BID_RECORD_PAGE = "出价记录页";
    //设置
    public static String SETTINGS_PAGE = "设置";
    //帮助中心
    public static String HELP_CENTER = "帮助中心";
    //关于页面
    public static String ABOUT_US = "关于车置宝";
    //车辆详情页
    public static String CAR_DETAIL_PAGE = "车辆详情页";
    //图片集页面
    public static String PHOTO_GALLERY_PAGE = "图片集页面";
    //基础信息页
    public static String BASIC_INFO_PAGE = "基础信息页";
    //证件信息页
    public static String CERTIFICATE_INFO_PAGE = "证件信息页";
    //检测结论页
    public static String INSPECTION_CONCLUSION_PAGE = "检测结论页";
    //出价页
    public static String BID_PAGE = "出价页";
}
