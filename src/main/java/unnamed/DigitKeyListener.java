package unnamed;

import com.zenbevio.secure.auth.PayFormView;

/**
 * PayFormView's phone keys: digits (the grouping spaces come from its watcher).
 */
public class DigitKeyListener extends android.text.method.DigitsKeyListener {

	public DigitKeyListener(PayFormView owner) {
	}
}
