package com.rennevel.mychebao.personaledition.weight;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.SavedStateCreator;

/**
 * Holds only the saved state that SavedStateCreator rebuilds; the screens use the support
 * library's FragmentTabHost.
 */
public class FragmentTabHost {

	/**
	 * The tag of the current tab, saved over the base view state.
	 */
	public static class SavedState extends View.BaseSavedState {
		public String curTab;

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		/**
		 * The second argument only picks this public constructor and is not used.
		 */
		public SavedState(Parcel in, SavedState ignored) {
			super(in);
			curTab = in.readString();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(curTab);
		}
	}
}
