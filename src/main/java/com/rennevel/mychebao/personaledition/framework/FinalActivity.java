/*
 * Runs FinalFragmentActivity.initInjectedView right after the layout resource is inflated, so
 * field lookups find real views; only the layout-id overload does this.
 */
package com.rennevel.mychebao.personaledition.framework;

import android.app.Activity;

/**
 * Activity that fills its @ViewInject fields once the content view is set.
 */
public class FinalActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        FinalFragmentActivity.initInjectedView(this);
    }
}
