/*
 * The phone key listener that PayFormView builds.
 */
package unnamed;

import com.zenbevio.secure.auth.PayFormView;

/**
 * PayFormView's phone keys: those of PhoneKeyListener (digits and the spaces its watcher puts in).
 */
public class DigitKeyListener extends PhoneKeyListener {

	public DigitKeyListener(PayFormView owner) {
		// The owner is not kept; the parent gets null.
		super(null);
	}
}
