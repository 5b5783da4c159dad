/*
 * IdTailInputView's field gets IdKeyListener's characters, digits plus x and X, and null is passed
 * as the parent's owner.
 */
package unnamed;

import com.zenbevio.secure.auth.IdTailInputView;

/**
 * The keys IdTailInputView's field takes, the last characters of an ID number: those of IdKeyListener.
 */
public class IdTailKeyListener extends IdKeyListener {

	public IdTailKeyListener(IdTailInputView owner) {
		super(null);
	}
}
