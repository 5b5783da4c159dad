/*
 * Main screen with four fragment tabs in a FragmentTabHost: booking a sale, expert evaluation,
 * service progress and the personal center. initTabs sets up the host, adds the tabs in that order
 * and styles their indicators. Only after selecting tab 0 does it attach TabChangeListener, so
 * that first selection does not reach the listener. currentTabTag, read by the back-key handler,
 * changes only through setCurrentTabTag and starts at the first tab's tag. The static helpers
 * expose the host, the title view and the title-to-tag mapping to code outside the class.
 */
package com.rennevel.mychebao.personaledition.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.framework.FinalFragmentActivity;
import com.rennevel.mychebao.personaledition.framework.annotation.view.ViewInject;
import com.rennevel.mychebao.personaledition.ui.evaluate.EvaluateFragment;
import com.rennevel.mychebao.personaledition.ui.order.OrderFragment;
import com.rennevel.mychebao.personaledition.ui.personalcenter.PersonalCenterFragment;
import com.rennevel.mychebao.personaledition.ui.progress.ProgressFragment;

import unnamed.TabHostCallback;
import unnamed.TabChangeListener;
import unnamed.TabClickListener;
import unnamed.DensityUtil;

/**
 * 包含预约卖车、专家评估、服务进度、个人中心的主界面
 */
public class MainTabActivity extends FinalFragmentActivity implements View.OnClickListener, TabHostCallback {

	@ViewInject(id = android.R.id.tabhost)
	private FragmentTabHost tabHost;

	@ViewInject(id = R.id.textView_header_title)
	private TextView titleView;

	@ViewInject(id = R.id.imageButton_header_right, click = "onClick")
	private ImageButton rightButton;

	private String currentTabTag = "sale_provider";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initTabs uses tabHost right after setContentView, so the @ViewInject fields must already
		// be filled by then.
		setContentView(R.layout.activity_main_tab);
		initTabs();
		initState();
		initExtra();
	}

	private void initExtra() {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// FragmentTabHost tags each tab's fragment with its spec tag, so this lookup finds the
			// current tab's fragment; the cast expects every tab fragment to extend BaseFragment.
			BaseFragment fragment= (BaseFragment) getSupportFragmentManager().findFragmentByTag(currentTabTag);
			if (fragment != null) {
				result = fragment.handleKeyEvent(keyCode, event);
			}
			break;

		default:
			break;
		}

		// Only a fragment that returns true consumes the key; otherwise, and for every other key,
		// the default handling runs.
		result = result ? true : super.onKeyUp(keyCode, event);
		return result;
	}

	private void initState() {
	}

	/**
	 * 初始化底部tab
	 */
	private void initTabs() {

		// setup must run before addTab; R.id.auction_main_container is where the tab fragments are
		// placed.
		tabHost.setup(this, getSupportFragmentManager(), R.id.auction_main_container);

		tabHost.addTab(tabHost.newTabSpec("sale_provider").setIndicator("预约卖车",
				getResources().getDrawable(R.drawable.selector_framework_tab1)), OrderFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("pingu_provider").setIndicator("专家评估",
				getResources().getDrawable(R.drawable.selector_framework_tab2)), EvaluateFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("progerss").setIndicator("服务进度",
				getResources().getDrawable(R.drawable.selector_framework_tab3)), ProgressFragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("personal_center").setIndicator("个人中心",
				getResources().getDrawable(R.drawable.selector_framework_tab4)), PersonalCenterFragment.class, null);

		// Styling after all addTab calls lets it see all four indicators.
		styleTabWidget();

		tabHost.setCurrentTab(0);

		initTitleBar();
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	/**
	 * 定制tabWidget样式
	 */
	private void styleTabWidget() {
		TabWidget tabWidget = tabHost.getTabWidget();
		tabWidget.setStripEnabled(false);
		int tabCount = tabWidget.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			// Each indicator view is expected to be a RelativeLayout holding a title TextView and
			// an icon ImageView.
			RelativeLayout tab = (RelativeLayout) tabWidget.getChildAt(i);
			tab.setBackgroundResource(android.R.color.transparent);
			TextView titleView = (TextView) tab.findViewById(android.R.id.title);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ImageView) tab.findViewById(android.R.id.icon))
					.getLayoutParams();

			// 57 dp is converted to pixels for the current screen density.
			tab.getLayoutParams().height = DensityUtil.dpToPx(getResources(), 57);

			titleView.setTextColor(getResources().getColorStateList(R.drawable.selector_tab_text));
			// The size is in scaled pixels, the TextView default unit.
			titleView.setTextSize(12);

			// The indicator's own click handling is replaced by TabClickListener.
			tab.setOnClickListener(new TabClickListener(this));

		}
	}

	public static String titleToTag(MainTabActivity activity, String value) {
		return activity.convertTitleToTag(value);
	}

	/**
	 * Maps a tab label to its spec tag, for example 服务进度 to progerss; any unmatched label falls
	 * through to personal_center, and a null value throws NullPointerException.
	 */
	private String convertTitleToTag(String value) {
		if (value.equals("预约卖车")) {
			return "sale_provider";
		} else if (value.equals("专家评估")) {
			return "pingu_provider";
		} else if (value.equals("服务进度")) {
			return "progerss";
		} else {
			return "personal_center";
		}
	}

	public static String tagToTitle(MainTabActivity activity, String value) {
		return activity.convertTagToTitle(value);
	}

	/**
	 * Inverse of convertTitleToTag: unmatched tags fall back to 个人中心, and a null value throws
	 * NullPointerException.
	 */
	private String convertTagToTitle(String value) {
		if (value.equals("sale_provider")) {
			return "预约卖车";
		} else if (value.equals("pingu_provider")) {
			return "专家评估";
		} else if (value.equals("progerss")) {
			return "服务进度";
		} else {
			return "个人中心";
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		rightButton.setVisibility(View.VISIBLE);
		// Matches the first tab, which initTabs selects just before this call.
		titleView.setText("预约卖车");
		rightButton.setImageResource(R.drawable.ic_individualcenter);
		titleView.setVisibility(View.VISIBLE);
	}

	public static FragmentTabHost getTabHost(MainTabActivity activity) {
		return activity.tabHost;
	}

	public static TextView getTitleView(MainTabActivity activity) {
		return activity.titleView;
	}

	public static void setCurrentTabTag(MainTabActivity activity, String value) {
		activity.currentTabTag = value;
	}

	@Override
	public void onClick(View v) {
	}

	public static String getCurrentTabTag(MainTabActivity activity) {
		return activity.currentTabTag;
	}

	@Override
	public void setTabBarVisible(int visibility) {
		if (tabHost.getVisibility() != visibility) {
			tabHost.setVisibility(visibility);
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

}
