/*
 * Click handler for a back control: it asks the activity whether back should finish it, and then
 * either finishes the activity or hands off to its onBackClick.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;

public class BackClickListener implements View.OnClickListener {
    final BaseActionBarActivity activity;

    public BackClickListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.finishesOnBack()) {
            activity.finish();
        } else {
            activity.onBackClick();
        }
    }
}
