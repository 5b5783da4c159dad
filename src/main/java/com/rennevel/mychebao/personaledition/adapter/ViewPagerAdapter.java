/*
 * Feeds a ViewPager from a fixed list of prebuilt page views, using each view itself as the page
 * key. On the last page it hooks the start image to a PagerClickListener that is given this
 * adapter. The adapter offers two further operations: one opens MainTabActivity and closes the
 * hosting activity, and the other records in shared preferences that the first launch is done.
 */
package com.rennevel.mychebao.personaledition.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.MainTabActivity;

import java.util.List;

import unnamed.PagerClickListener;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public ViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    /**
     * Removes the same view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a NullPointerException.
        return (null != views) ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return (view == object);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(views.get(position), 0);
        // Only the final page gets the listener; with three views that is position 2. The lookup
        // searches the whole ViewPager, so the image must be in a page that has already been
        // added.
        if (position == views.size() - 1) {
            ImageView start = (ImageView) view.findViewById(R.id.iv_start_main);
            start.setOnClickListener(new PagerClickListener(this));
        }
        return views.get(position);
    }

    /**
     * Finishing the hosting activity keeps Back from returning to these pages.
     */
    public void startMainActivity() {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Static entry point that gives outside code access to the private preference write.
     */
    public static void saveFirstLaunchState(ViewPagerAdapter adapter) {
        adapter.markFirstLaunchDone();
    }

    private void markFirstLaunchDone() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Stores false under isFirstIn in the private "app_info" file. commit writes synchronously
        // before returning.
        edit.putBoolean("isFirstIn", false);
        edit.commit();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns null, so the pager keeps no adapter state, matching the empty restoreState.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
