/*
 * Rebuilds a PayResult from one string read from the parcel, so the writer must have written
 * exactly that string first. newArray returns a typed PayResult array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbevio.secure.model.PayResult;

/**
 * PayResult 的反序列化构造器。
 */
public class PayResultCreator implements Parcelable.Creator {

	public PayResult[] newPayResultArray(int size) {
		return new PayResult[size];
	}

	public PayResult createPayResult(Parcel parcel) {
		String resultString = parcel.readString();
		PayResult result = new PayResult(resultString);
		return result;
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createPayResult(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newPayResultArray(size);
	}
}
