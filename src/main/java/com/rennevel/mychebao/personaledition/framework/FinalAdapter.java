/*
 * Base adapter over a List that it keeps by reference, not a copy, so changes to that list show
 * through; a null list counts as 0 items and each item id is its position.
 */
package com.rennevel.mychebao.personaledition.framework;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 以 List 为数据源的适配器，子类实现 getView
 */
public abstract class FinalAdapter<T> extends BaseAdapter {

	protected List<T> list;

	public FinalAdapter(List<T> list, Context context) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
