/*
 * Click handler that turns the GuideActivity's view pager, fetched through its static getViewPager
 * accessor, to the first page, index 0.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.ui.GuideActivity;

public class GuideFirstDotListener implements View.OnClickListener {
    final GuideActivity activity;

    public GuideFirstDotListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.getViewPager(activity).setCurrentItem(0);
    }
}
