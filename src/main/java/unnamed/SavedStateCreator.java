package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.rennevel.mychebao.personaledition.weight.FragmentTabHost;

/**
 * Parcelable creator that rebuilds FragmentTabHost.SavedState from a parcel.
 */
public class SavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return newSavedState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSavedStateArray(i);
    }

    public FragmentTabHost.SavedState newSavedState(Parcel parcel) {
        return new FragmentTabHost.SavedState(parcel, null);
    }

    public FragmentTabHost.SavedState[] newSavedStateArray(int i) {
        // Returns an array of nulls of length i for the parcel system to fill.
        return new FragmentTabHost.SavedState[i];
    }
}
