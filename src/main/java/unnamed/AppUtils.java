/*
 * Collects static helpers the SDK's views and tasks share: dp conversion under several names,
 * resource lookup by name in the host app's package, dialog handling, and masking of card numbers,
 * phones, names and ID numbers for display. toPayCard builds the card that a payment sends.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;

/**
 * The payment SDK's small helpers (also reached as PayUtils and StringUtils).
 */
public class AppUtils {

	public static boolean isEmpty(String text) {
		// Blank counts as empty: "  " gives true, and so does null.
		return text == null || text.trim().length() == 0;
	}

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/** Dismisses a dialog that may be null or already gone. */
	public static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** A dialog without the window's title. */
	public static void initDialog(Dialog dialog) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** The card number with all but the first 4 and the last 4 digits hidden. */
	public static String formatCardNo(String cardNo) {
		if (cardNo == null || cardNo.length() <= 8) {
			return cardNo;
		}
		// Example: "6222021234567890" becomes "6222 **** **** 7890"; input of eight or fewer
		// characters comes back unchanged.
		return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
	}

	/** The card to pay with: a copy carrying the order's holder name and ID where the card has none. */
	public static BankCard toPayCard(BankCard card, PayContext context) {
		// cardId and bindType are not copied, so the copy keeps their empty defaults.
		BankCard pay = new BankCard();
		pay.noAgree = card.noAgree;
		pay.cardNo = card.cardNo;
		pay.cardType = card.cardType;
		pay.bankName = card.bankName;
		pay.bankCode = card.bankCode;
		pay.phone = card.phone;
		pay.status = card.status;
		pay.bindMob = card.bindMob;
		pay.expireDate = card.expireDate;
		pay.cvv2 = card.cvv2;
		// A blank name or ID on the card is filled from the order; otherwise the card's value
		// wins.
		pay.acctName = isEmpty(card.acctName) ? context.getOrder().acctName : card.acctName;
		pay.idNo = isEmpty(card.idNo) ? context.getOrder().idNo : card.idNo;
		return pay;
	}

	/** dp in pixels on this screen; the views call it under several names (below), all this one. */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
		// which gives 11.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dimenToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int toScaledPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dimenPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/** The id of the app's resource of that name and type (the SDK's resources are named ll_*). */
	private static int resId(Context context, String name, String type) {
		// getIdentifier returns 0 for an unknown name, and the lookups below then throw
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static Drawable getDrawable(Context context, String name) {
		return context.getResources().getDrawable(resId(context, name, "drawable"));
	}

	public static Drawable getDrawableByName(Context context, String name) {
		return getDrawable(context, name);
	}

	/** The SDK's pictures by code (300100...): the drawable ll_<code>. */
	public static Drawable getDrawable(Context context, int code) {
		// The code is appended to "ll_", so the resource name is ll_ followed by its digits.
		return getDrawable(context, "ll_" + code);
	}

	public static int getImageById(Context context, int code) {
		return resId(context, "ll_" + code, "drawable");
	}

	public static int getColor(Context context, String name) {
		return context.getResources().getColor(resId(context, name, "color"));
	}

	public static String getString(Context context, String name) {
		return context.getString(resId(context, name, "string"));
	}

	/** Button text: white, grey while disabled. */
	public static ColorStateList getButtonTextColor(Context context) {
		// The first matching state set wins: the negated enabled state matches disabled buttons,
		// and the empty set matches everything else.
		return new ColorStateList(new int[][] { { -android.R.attr.state_enabled }, {} },
				new int[] { Color.parseColor("#999999"), Color.WHITE });
	}

	public static void dismissDialog(Dialog dialog) {
		dismiss(dialog);
	}

	public static void dismissQuietly(Dialog dialog) {
		dismiss(dialog);
	}

	/** A phone of 11 or more characters with its middle four hidden, e.g. "123****8901"; a shorter one as is. */
	public static String maskPhone(String phone) {
		// The tail keeps everything from index 7 on, so a 12-character phone shows five characters
		// after the stars.
		return phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
	}

	/** The last 4 digits of a card number. */
	public static String cardNoTail(String cardNo) {
		return cardNo == null || cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4);
	}

	/** A holder's name with all but its last character hidden, e.g. "*三". */
	public static String maskName(String name) {
		// replaceAll(".", "*") turns each character of the head into a star: "abcd" gives "***d".
		return name == null || name.length() < 2 ? name : name.substring(0, name.length() - 1).replaceAll(".", "*") + name.charAt(name.length() - 1);
	}

	/** An ID number with all but its first 4 and last 4 characters hidden. */
	public static String maskIdNumber(String idNo) {
		// The length is kept: an 18-character ID shows its first 4 characters, then 10 stars, then
		// its last 4.
		return idNo == null || idNo.length() <= 8 ? idNo : idNo.substring(0, 4) + idNo.substring(4, idNo.length() - 4).replaceAll(".", "*") + idNo.substring(idNo.length() - 4);
	}

	public static String formatIdNumber(String idNo) {
		return maskIdNumber(idNo);
	}

	/** The whole card number in groups of four, as the card field shows it. */
	public static String formatCardNumber(String cardNo) {
		// The grouped number is read back from the FormattedText's text field after CardFormatter
		// has run.
		FormattedText text = new FormattedText(cardNo, 0);
		CardFormatter.formatCardNumber(text);
		return text.text;
	}
}
