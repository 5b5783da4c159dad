/*
 * Click handler that turns the GuideActivity's view pager, fetched through its static getViewPager
 * accessor, to the second page, index 1.
 */
package unnamed;

import android.view.View;

import com.rennevel.mychebao.personaledition.ui.GuideActivity;

public class GuideSecondDotListener implements View.OnClickListener {
    final GuideActivity activity;

    public GuideSecondDotListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.getViewPager(activity).setCurrentItem(1);
    }
}
