/*
 * SavedState only rebuilds the base View saved state from a Parcel and adds no fields of its own.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.os.Parcel;
import android.view.View;

/**
 * Holds only the saved state that SavedStateCreator rebuilds; the screens use the support
 * library's FragmentTabHost.
 */
public class FragmentTabHost {

	public static class SavedState extends View.BaseSavedState {
		public SavedState(Parcel in) {
			super(in);
		}
	}
}
