/*
 * Describes the bank behind a card number plus the holder details of a sign-up. It parcels them as
 * a string array followed by the serialized idTypes map.
 */
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The bank a card number belongs to (from its BIN), and the details a sign-up sends with it.
 */
public class BankItem implements Parcelable {
	public String bankName = "";
	/** "1" credit, "0" debit */
	public String cardType = "";
	public String bankCode = "";
	/** which form fields the bank asks for */
	public String fieldFlags = "";
	/** the ID types the bank takes for its holders: code to name */
	public HashMap<String, String> idTypes = new HashMap<String, String>();
	public String cardNo = "";
	/** the holder's ID type ("0" ID card) */
	public String idType = "";
	public String idNo = "";
	public String acctName = "";

	public BankItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The string order here must match the indexes in createFromParcel. The map must come
		// after the array because it is read second.
		out.writeStringArray(new String[] { bankName, cardType, bankCode, fieldFlags, cardNo, idType, idNo, acctName });
		out.writeSerializable(idTypes);
	}

	public static final Parcelable.Creator<BankItem> CREATOR = new Parcelable.Creator<BankItem>() {
		@SuppressWarnings("unchecked")
		@Override
		public BankItem createFromParcel(Parcel in) {
			// Indexes 0 to 7 follow the write order: bankName, cardType, bankCode, fieldFlags,
			// cardNo, idType, idNo, acctName.
			String[] v = in.createStringArray();
			BankItem item = new BankItem();
			item.bankName = v[0];
			item.cardType = v[1];
			item.bankCode = v[2];
			item.fieldFlags = v[3];
			item.cardNo = v[4];
			item.idType = v[5];
			item.idNo = v[6];
			item.acctName = v[7];
			// readSerializable returns an untyped object, hence the unchecked cast back to the
			// HashMap written in writeToParcel.
			item.idTypes = (HashMap<String, String>) in.readSerializable();
			return item;
		}

		@Override
		public BankItem[] newArray(int size) {
			return new BankItem[size];
		}
	};
}
