/*
 * Logout button handler: closes the app's activities through App.finishAllActivities first, then
 * sends the logout request with a LogoutCallBack.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.ui.personalcenter.SetActivity;

public class LogoutClickListener implements View.OnClickListener {

    final SetActivity activity;

    public LogoutClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        App.getInstance().finishAllActivities();

        ServiceClient.getInstance().logout(new LogoutCallBack(this));
    }


}
