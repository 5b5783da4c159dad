/*
 * Base request parameters plus a session field taken from App.getHost.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.App;

public class SessionParams extends BaseParams {
    public SessionParams(String service) {
        super(service);

        this.put("session", App.getInstance().getHost());
    }
}
