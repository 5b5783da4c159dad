/*
 * Three-page guide with a row of dots under the pager that marks the current page. onCreate reads
 * the isFirstIn flag from the app_info preferences, which LauncherActivity also reads and clears.
 * When the flag is false, the activity goes straight to MainTabActivity and sets up no views. Page
 * swipes reach onPageSelected, which moves the dot marker and hides the dots on the last page;
 * each dot view also gets its own click listener.
 */
package com.rennevel.mychebao.personaledition.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.adapter.ViewPagerAdapter;
import com.rennevel.mychebao.personaledition.framework.FinalActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideFirstDotListener;
import unnamed.GuideSecondDotListener;
import unnamed.GuideThirdDotListener;

/**
 * 引导页
 */

public class GuideActivity extends FinalActivity implements ViewPager.OnPageChangeListener {

	private ViewPagerAdapter pagerAdapter;
	private List<View> pageViews;
	private ImageView[] dots;

	private int currentPage;
	private ViewGroup dotContainer;
	private ImageView firstDot, secondDot, thirdDot;
	private ViewPager viewPager;

	/**
	 * Returns null when onCreate skipped the guide, since initViewPager never ran.
	 */
	public static ViewPager getViewPager(GuideActivity activity) {
		return activity.viewPager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		SharedPreferences sp = getSharedPreferences("app_info", MODE_PRIVATE);
		if (!sp.getBoolean("isFirstIn", true)) {
			goToMainTab();
		} else {
			initViewPager();
			initDots();
		}
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {

		LayoutInflater li = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		pageViews.add(li.inflate(R.layout.what_new_one, null));
		pageViews.add(li.inflate(R.layout.what_new_two, null));
		pageViews.add(li.inflate(R.layout.what_new_three, null));

		pagerAdapter = new ViewPagerAdapter(pageViews, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化引导页底部的小圆点
	 */
	private void initDots() {
		dotContainer = (LinearLayout) findViewById(R.id.ll);
		// Assumes the dot container holds at least one child per page; a disabled dot marks the
		// current page and enabled dots mark the rest.
		dots = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			dots[i] = (ImageView) dotContainer.getChildAt(i);
			dots[i].setEnabled(true);
		}

		currentPage = 0;
		dots[currentPage].setEnabled(false);

		firstDot = (ImageView) findViewById(R.id.dot1);
		secondDot = (ImageView) findViewById(R.id.dot2);
		thirdDot = (ImageView) findViewById(R.id.dot3);
		firstDot.setOnClickListener(new GuideFirstDotListener(this));
		secondDot.setOnClickListener(new GuideSecondDotListener(this));
		thirdDot.setOnClickListener(new GuideThirdDotListener(this));
	}

	/**
	 * 设置当前的引导页
	 */
	private void setCurrentDot(int position) {
		// Out-of-range and unchanged positions are ignored. Going from page 0 to page 1 disables
		// dots[1], re-enables dots[0] and sets currentPage to 1.
		if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
			return;
		}

		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);

		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setCurrentDot(position);

		// With three pages, position 2 hides the dots, and swiping back to position 0 or 1 shows
		// them again.
		if (pagerAdapter.getCount() - 1 == position) {
			dotContainer.setVisibility(View.GONE);
		} else {
			dotContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 跳转到主页面
	 */
	public void goToMainTab() {
		Intent intent = new Intent(GuideActivity.this, MainTabActivity.class);
		startActivity(intent);
		// finish removes the guide from the back stack, so back does not return to it.
		finish();
	}

}
