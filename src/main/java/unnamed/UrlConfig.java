/*
 * Page URLs for the in-app web screens. The last segments of the sale and pingu provider pages and
 * of both login pages match entries in CustomWebViewClient's tab bar list.
 */
package unnamed;

public class UrlConfig {

    //销售服务商首页
    public static String saleProviderUrl = "http://m.carportal.example/sale_provider.htm";
    //品估服务商首页
    public static String pinguProviderUrl = "http://m.carportal.example/pingu_provider.htm";
    //用户登录
    public static String loginUrl = "http://m.carportal.example/customer/userLogin.htm?appType=1";
    //网点地图
    public static String mapUrl = "http://m.carportal.example/customer/mdditu.htm";

    public static String loginUrlApp2 = "http://m.carportal.example/customer/userLogin.htm?appType=2";

}
