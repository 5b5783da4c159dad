package com.rennevel.mychebao.personaledition.weight;

import android.os.Parcel;
import android.view.View;

/**
 * Holds only the saved state that SavedStateCreator rebuilds; the screens use the support
 * library's FragmentTabHost.
 */
public class FragmentTabHost {

	public static class SavedState extends View.BaseSavedState {
		/**
		 * The second argument only picks this public constructor and is not used.
		 */
		public SavedState(Parcel in, SavedState ignored) {
			super(in);
		}
	}
}
