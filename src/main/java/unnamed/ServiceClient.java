/*
 * Lazily created single client that sends each service call as a POST to the ApiConfig endpoint.
 * It builds session parameters from the service name and passes the caller's callback straight
 * through to FinalHttp.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.framework.FinalHttp;
import com.rennevel.mychebao.personaledition.framework.http.AjaxCallBack;
import com.rennevel.mychebao.personaledition.framework.http.AjaxParams;

public class ServiceClient {

    private FinalHttp http;

    private static ServiceClient instance;

    private ServiceClient() {
        http = new FinalHttp();
    }

    public static ServiceClient getInstance() {
        if (instance == null) {
            instance = new ServiceClient();
        }
        return instance;
    }

    /**
     * 获取城市列表
     */
    public void getCityList(AjaxCallBack<String> cb) {
        // The service name selects the server operation; the URL is the same for every call.
        SessionParams params = new SessionParams("auction.base.city");
        http.post(ApiConfig.apiUrl, params, cb);
    }

    /**
     * 退出登录
     */
    public void logout(AjaxCallBack<String> cb) {
        SessionParams params = new SessionParams("auction.buyer.logout");
        http.post(ApiConfig.apiUrl, params, cb);
    }

    public void getBuyerHtml(int type, AjaxCallBack<String> cb) {
        AjaxParams params = new SessionParams("auction.buyer.html");
        // The type is sent as its decimal string, so 2 becomes "2", alongside the session fields.
        params.put("type", String.valueOf(type));
        http.post(ApiConfig.apiUrl, params, cb);
    }

}
