/*
 * Base activity that replaces the support action bar with a custom layout and fills that layout's
 * title, image button, checkbox and text button from arguments. onCreate registers the activity
 * with App under its simple class name, and onDestroy releases the same key, so two live instances
 * of one class share a key. Call setBackClickListener before setTitleBar, because setTitleBar is
 * the only place the back listener is read. Call setTitleBar before setActionListeners, because
 * the view fields stay null until setTitleBar runs.
 */
package com.rennevel.mychebao.personaledition.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.R;

import unnamed.BackClickListener;

public abstract class BaseActionBarActivity extends ActionBarActivity {

	protected TextView centerTitle;
	protected ImageButton actionButton;
	protected TextView actionText;
	protected CheckBox actionCheckBox;
	protected View.OnClickListener backClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this.getClass().getSimpleName(), this);
		setCustomLayout(R.layout.custom_actionbar_layout);
	}

	/**
	 * 重写 actionbar 布局
	 */
	protected void setCustomLayout(int layoutResId) {
		ActionBar actionBar = getSupportActionBar();
		actionBar.show();
		actionBar.setCustomView(layoutResId);
		// Passing DISPLAY_SHOW_CUSTOM as the only display option clears the others, such as home
		// and title display, so only the custom view shows.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Each element is shown only when its argument is set: a non-empty string for the title and
	 * label, or a non-zero resource id for the button and checkbox; otherwise the element is GONE.
	 */
	public void setTitleBar(String centerTitle, int buttonResId,
			String actionLabel, int checkBoxResId) {

		this.centerTitle = (TextView) findViewById(R.id.center_title);
		this.actionButton = (ImageButton) findViewById(R.id.actionbar_btn1);
		this.actionText = (TextView) findViewById(R.id.actionbar_btn2);
		this.actionCheckBox = (CheckBox) findViewById(R.id.actionbar_ck);
		// 标题
		if (!TextUtils.isEmpty(centerTitle)) {
			this.centerTitle.setText(centerTitle);
			this.centerTitle.setVisibility(View.VISIBLE);
		} else {
			this.centerTitle.setVisibility(View.GONE);
		}
		// 图片按钮
		if (buttonResId != 0) {
			this.actionButton.setVisibility(View.VISIBLE);
			this.actionButton.setImageResource(buttonResId);
		} else {
			this.actionButton.setVisibility(View.GONE);
		}
		// 复选框 增加图片。
		if (checkBoxResId != 0) {
			this.actionCheckBox.setVisibility(View.VISIBLE);
			// The drawable goes in the right slot, beside the checkbox text.
			this.actionCheckBox.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					checkBoxResId, 0);
		} else {
			this.actionCheckBox.setVisibility(View.GONE);
		}
		// 文字按钮
		if (!TextUtils.isEmpty(actionLabel)) {
			this.actionText.setText(actionLabel);
			this.actionText.setVisibility(View.VISIBLE);
		} else {
			this.actionText.setVisibility(View.GONE);
		}
		if (backClickListener != null) {
			findViewById(R.id.action_back).setOnClickListener(backClickListener);
		} else {
			// With no listener from setBackClickListener, a BackClickListener bound to this
			// activity is installed instead.
			findViewById(R.id.action_back).setOnClickListener(new BackClickListener(this));
		}
	}

	public boolean finishesOnBack() {
		return true;
	}

	public void onBackClick() {

	}

	public void setActionListeners(View.OnClickListener actionButtonOnClickListener,
			View.OnClickListener actionTextOnClickListener, CompoundButton.OnCheckedChangeListener checkBoxListener) {
		// A null argument leaves any listener already on that view in place.
		if (actionButtonOnClickListener != null) {
			this.actionButton.setOnClickListener(actionButtonOnClickListener);
		}
		if (actionTextOnClickListener != null) {
			this.actionText.setOnClickListener(actionTextOnClickListener);
		}
		if (checkBoxListener != null) {
			this.actionCheckBox.setOnCheckedChangeListener(checkBoxListener);
		}
	}
	
	public void setBackClickListener(View.OnClickListener listener) {
		this.backClickListener = listener;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getInstance().finishActivity(this.getClass().getSimpleName());
	}

}
