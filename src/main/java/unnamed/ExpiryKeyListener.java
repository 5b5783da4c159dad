package unnamed;

import com.zenbevio.secure.auth.ValidityInputView;

/**
 * The keys ValidityInputView's field takes, the last characters of an ID number: those of IdKeyListener.
 */
public class ExpiryKeyListener extends IdKeyListener {

	public ExpiryKeyListener(ValidityInputView owner) {
		super(null);
	}
}
