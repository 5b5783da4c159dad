/*
 * Fragment base that inflates layoutId once and reuses the resulting view. findViews, setupViews
 * and initData run in that order, and only on the first onCreateView. Subclasses must set layoutId
 * before the view is created.
 */
package com.rennevel.mychebao.personaledition.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {
	protected int layoutId;
	protected View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(layoutId, null);
			findViews();
			setupViews(rootView);
			initData();
		} else {
			// A returning fragment reuses the cached view, which must first leave its old parent
			// because a view cannot be added to a second parent.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (null != parent) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * 按键事件的处理
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * 初始化界面、设置监听器等
	 */
	protected abstract void setupViews(View rootView);

	/**
	 * 初始化view
	 */
	protected abstract void findViews();

	/**
	 * 填充界面数据
	 */
	protected abstract void initData();
}
