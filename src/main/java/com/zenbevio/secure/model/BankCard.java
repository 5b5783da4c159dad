/*
 * Holds one card's fields as public strings that default to empty. It moves them across a Parcel
 * as a single string array, whose order is the whole format.
 */
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card bound to the user (or typed in): its agreement number, bank and holder details.
 */
public class BankCard implements Parcelable {
	public String noAgree = "";
	public String cardId = "";
	public String cardNo = "";
	/** "1" credit, "0" debit */
	public String cardType = "";
	public String bankName = "";
	public String bankCode = "";
	public String phone = "";
	public String idNo = "";
	/** "0" normal (the card list picks one first), "1" switched off */
	public String status = "";
	public String expireDate = "";
	public String cvv2 = "";
	public String acctName = "";
	public String bindMob = "";
	public String bindType = "";

	public BankCard() {
	}

	@Override
	public int describeContents() {
		// The parcel holds no file descriptors, so there are no content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Positions here must match the indexes read back in createFromParcel; a new field has to
		// be added at the same position in both places.
		out.writeStringArray(new String[] { noAgree, cardId, cardNo, cardType, bankName, bankCode, phone, idNo, status,
				expireDate, cvv2, acctName, bindMob, bindType });
	}

	public static final Parcelable.Creator<BankCard> CREATOR = new Parcelable.Creator<BankCard>() {
		@Override
		public BankCard createFromParcel(Parcel in) {
			// Fields are read back by fixed index, from noAgree at 0 to bindType at 13.
			String[] v = in.createStringArray();
			BankCard card = new BankCard();
			card.noAgree = v[0];
			card.cardId = v[1];
			card.cardNo = v[2];
			card.cardType = v[3];
			card.bankName = v[4];
			card.bankCode = v[5];
			card.phone = v[6];
			card.idNo = v[7];
			card.status = v[8];
			card.expireDate = v[9];
			card.cvv2 = v[10];
			card.acctName = v[11];
			card.bindMob = v[12];
			card.bindType = v[13];
			return card;
		}

		@Override
		public BankCard[] newArray(int size) {
			return new BankCard[size];
		}
	};
}
