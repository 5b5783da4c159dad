/*
 * Key filter that admits only digits and x or X but reports TYPE_CLASS_TEXT, so a text keyboard
 * that can type X is shown. Subclasses reuse it for each form.
 */
package unnamed;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.zenbevio.secure.auth.CardInfoForm;

/**
 * The ID-number field's keys: digits and the check character X.
 */
public class IdKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "0123456789xX".toCharArray();

	public IdKeyListener(CardInfoForm owner) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
