/*
 * PaymentFormLayout's ID field gets IdKeyListener's characters, and null is passed as the parent's
 * owner.
 */
package unnamed;

import com.zenbevio.secure.auth.PaymentFormLayout;

/**
 * PaymentFormLayout's ID-number keys: those of IdKeyListener.
 */
public class IdNumberKeyListener extends IdKeyListener {

	public IdNumberKeyListener(PaymentFormLayout owner) {
		super(null);
	}
}
