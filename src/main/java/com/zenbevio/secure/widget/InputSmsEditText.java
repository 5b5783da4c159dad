/*
 * A numeric single-line field whose hint shows the card number and the amount, plus a static
 * helper that pulls a six-digit code out of SMS text.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The field the SMS code is typed into; it tells which card and amount the code is for.
 */
public class InputSmsEditText extends EditText {

	public InputSmsEditText(Context context) {
		super(context);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		setSingleLine(true);
	}

	public void setCardInfo(String cardNo, double amount) {
		// String.valueOf keeps the double's form, so an amount of 100 shows as "100.0" in the
		// hint.
		setSmsHint(cardNo, String.valueOf(amount));
	}

	public void setSmsHint(String cardNo, String amount) {
		setHint(cardNo + " ¥" + amount);
	}

	/** The code in an SMS text for the field: its first group of exactly six digits, "" if none. */
	public static String formatText(InputSmsEditText field, String sms) {
		// The lookarounds reject digits next to the match: "code 123456." yields "123456", while
		// "1234567" on its own yields nothing.
		Matcher code = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(sms);
		return code.find() ? code.group() : "";
	}
}
