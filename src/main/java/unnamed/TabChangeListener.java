/*
 * Tab change handler for the main tab screen: it records the new tab tag as the current one, which
 * TabClickListener compares against, and sets the top title to the text mapped from that tag.
 */
package unnamed;

import android.widget.TabHost;

import com.rennevel.mychebao.personaledition.ui.MainTabActivity;

public class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainTabActivity activity;

    public TabChangeListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        //更换顶部标题
        MainTabActivity.setCurrentTabTag(activity, tabId);
        MainTabActivity.getTitleView(activity).setText(MainTabActivity.tagToTitle(activity, tabId));
    }
}
