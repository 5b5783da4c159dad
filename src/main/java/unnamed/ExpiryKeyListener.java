package unnamed;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.zenbevio.secure.auth.ValidityInputView;

/**
 * The keys ValidityInputView's field takes: the last characters of an ID number, digits and x.
 */
public class ExpiryKeyListener extends NumberKeyListener {

	public ExpiryKeyListener(ValidityInputView owner) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return "0123456789xX".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
