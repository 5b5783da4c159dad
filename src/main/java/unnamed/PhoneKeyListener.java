/*
 * Accepts only digits and the space, and reports the phone input class so the phone keypad is
 * offered; the constructor keeps nothing from its owner.
 */
package unnamed;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.zenbevio.secure.auth.PaymentFormLayout;

/**
 * PaymentFormLayout's phone keys: digits and the spaces of the 3-4-4 grouping.
 */
public class PhoneKeyListener extends NumberKeyListener {

	public PhoneKeyListener(PaymentFormLayout owner) {
	}

	@Override
	protected char[] getAcceptedChars() {
		// Without the space, the grouped text could not be entered.
		return "0123456789 ".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
