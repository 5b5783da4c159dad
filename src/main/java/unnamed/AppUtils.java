package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;

/**
 * The payment SDK's small helpers (also reached as PayUtils and StringUtils).
 */
public class AppUtils {

	public static boolean isEmpty(String text) {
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
		return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
	}

	/** The card to pay with: a copy carrying the order's holder name and ID where the card has none. */
	public static BankCard toPayCard(BankCard card, PayContext context) {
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
		pay.acctName = isEmpty(card.acctName) ? context.getOrder().acctName : card.acctName;
		pay.idNo = isEmpty(card.idNo) ? context.getOrder().idNo : card.idNo;
		return pay;
	}
}
