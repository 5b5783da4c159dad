/*
 * Click handler on the intro pager that saves the first-launch state through the adapter before it
 * starts the main activity.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.adapter.ViewPagerAdapter;

public class PagerClickListener implements View.OnClickListener {
    final ViewPagerAdapter adapter;

    public PagerClickListener(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ViewPagerAdapter.saveFirstLaunchState(adapter);
        adapter.startMainActivity();
    }
}
