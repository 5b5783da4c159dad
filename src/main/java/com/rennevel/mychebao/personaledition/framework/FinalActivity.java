package com.rennevel.mychebao.personaledition.framework;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity that fills its @ViewInject fields once the content view is set.
 */
public class FinalActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        FinalFragmentActivity.initInjectedView(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        FinalFragmentActivity.initInjectedView(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        FinalFragmentActivity.initInjectedView(this);
    }
}
