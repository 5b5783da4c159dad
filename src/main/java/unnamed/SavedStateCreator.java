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
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public FragmentTabHost.SavedState newSavedState(Parcel parcel) {
        return new FragmentTabHost.SavedState(parcel);
    }

    public FragmentTabHost.SavedState[] newSavedStateArray(int size) {
        // Returns an array of nulls of length size for the parcel system to fill.
        return new FragmentTabHost.SavedState[size];
    }
}
