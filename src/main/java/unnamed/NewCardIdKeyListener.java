/*
 * PayFormView's ID field gets IdKeyListener's characters, and null is passed as the parent's
 * owner.
 */
package unnamed;

import com.zenbevio.secure.auth.PayFormView;

/**
 * PayFormView's ID-number keys: those of IdKeyListener.
 */
public class NewCardIdKeyListener extends IdKeyListener {

	public NewCardIdKeyListener(PayFormView owner) {
		super(null);
	}
}
