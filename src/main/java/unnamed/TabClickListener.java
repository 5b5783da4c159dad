/*
 * Click handler for a tab view: it reads the tab's title text and maps it back to a tag. It
 * switches the TabHost only when that tag differs from the current one, so it relies on
 * TabChangeListener to keep the current tag up to date.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.ui.BaseFragment;
import com.rennevel.mychebao.personaledition.ui.MainTabActivity;

public class TabClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    public TabClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View tab) {
        TextView title = (TextView) tab.findViewById(android.R.id.title);
        String text = title.getText().toString();

        // Clicking the tab that is already selected takes this branch and doesn't change tabs.
        if (MainTabActivity.titleToTag(activity, text).equals(MainTabActivity.getCurrentTabTag(activity))) {
            BaseFragment fragment =
                    (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(
                            MainTabActivity.getCurrentTabTag(activity));
        } else {
            MainTabActivity.getTabHost(activity).setCurrentTabByTag(MainTabActivity.titleToTag(activity, text));
        }
    }
}
