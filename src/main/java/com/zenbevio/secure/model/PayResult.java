/*
 * Wraps a result JSON object that callers read through getRetMsg and toJson. It parcels as that
 * JSON text, and unparceling goes through PayResultCreator.
 */
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayResultCreator;

/**
 * The result a payment hands back to the caller: the JSON that pay() returns.
 */
public class PayResult implements Parcelable {

	public static final Parcelable.Creator CREATOR = new PayResultCreator();

	private JSONObject json;

	public PayResult(String json) {
		try {
			this.json = new JSONObject(json);
		} catch (JSONException e) {
			// Unparseable text yields an empty object, so getRetMsg then returns an empty string
			// instead of throwing.
			this.json = new JSONObject();
		}
	}

	/** The result for an order the SDK cannot read; type names what was wrong, e.g. "json". */
	public static PayResult fromError(String type) {
		// org.json's parser accepts the single quotes here. The result has ret_code 1004, and the
		// type appears in parentheses at the end of ret_msg.
		return new PayResult("{'ret_code':'1004','ret_msg':'商户请求参数错误(" + type + ")'}");
	}

	public String getRetMsg() {
		return json.optString("ret_msg");
	}

	public String toJson() {
		return json.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(toJson());
	}
}
