/*
 * Overlay that switches between a loading indicator and a tap-to-refresh error view, both inflated
 * from layout_progress into this frame. Callers show it while work runs, then either hide it or
 * show the error, whose clicks go to the listener set by setOnRefreshListener.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.rennevel.mychebao.personaledition.R;

/**
 * 加载进度与加载失败（点击刷新）的覆盖层
 */
public class ProgressLayout extends FrameLayout {

	private View progressView;
	private View errorView;

	public ProgressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_progress, this, true);
		progressView = findViewById(R.id.progress_loading);
		errorView = findViewById(R.id.progress_error);
	}

	public void showProgress() {
		showLoading();
	}

	public void showLoading() {
		setVisibility(View.VISIBLE);
		progressView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	public void hideLoading() {
		setVisibility(View.GONE);
	}

	/**
	 * With false the whole overlay goes away, so this also works as a hide.
	 */
	public void showError(boolean show) {
		setVisibility(show ? View.VISIBLE : View.GONE);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setOnRefreshListener(View.OnClickListener listener) {
		errorView.setOnClickListener(listener);
	}
}
