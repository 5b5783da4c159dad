package unnamed;

import com.zenbevio.secure.auth.PayFormView;

/**
 * PayFormView's ID-number keys: those of IdKeyListener.
 */
public class LimitKeyListener extends IdKeyListener {

	public LimitKeyListener(PayFormView owner) {
		super(null);
	}
}
