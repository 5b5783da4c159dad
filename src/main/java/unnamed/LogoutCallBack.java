/*
 * Callback for the logout request; it overrides nothing, so the AjaxCallBack defaults handle every
 * outcome.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.framework.http.AjaxCallBack;

class LogoutCallBack extends AjaxCallBack<String>{

    final LogoutClickListener listener;

    LogoutCallBack(LogoutClickListener listener){
        this.listener = listener;
    }
}
