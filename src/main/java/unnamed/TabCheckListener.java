/*
 * Forwards checks in the radio group to the main activity, which switches to the tab that matches
 * the checked button id.
 */
package unnamed;

import android.widget.RadioGroup;

import com.rennevel.mychebao.personaledition.ui.MainActivity;

public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    public TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.switchTab(checkedId);
    }

}
