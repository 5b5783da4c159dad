/*
 * Request parameters that every service call starts from: the service name plus fixed client, app
 * version and token fields, which SessionParams then extends.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.framework.http.AjaxParams;

public class BaseParams extends AjaxParams {
    public BaseParams(String service) {
        super();
        this.put("service", service);
        this.put("client", "3");
        this.put("version", App.getInstance().getVersionName());
        this.put("token", "YOUR_API_TOKEN");
    }
}
