/*
 * A ScrollView that reports scroll direction to an optional listener: onScrolledUp when the
 * vertical offset falls and onScrolledDown when it rises, only while the horizontal offset stays
 * 0.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.widget.ScrollView;

import unnamed.OnScrollListener;

public class ObScrollView extends ScrollView {
	private OnScrollListener scrollListener;
	private long lastScrollTime = 0;

	public ObScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// 纵向滚动时通知监听者，两次通知至少间隔1秒
		if(l==0&&oldl==0&&t-oldt<0&&System.currentTimeMillis()-lastScrollTime>=1000) {
			lastScrollTime = System.currentTimeMillis();
			if(null!=scrollListener)
				scrollListener.onScrolledUp();
		} else if(l==0&&oldl==0&&t-oldt>0&&System.currentTimeMillis()-lastScrollTime>=1000){
			lastScrollTime = System.currentTimeMillis();
			if(null!=scrollListener)
				scrollListener.onScrolledDown();
		}
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

}
