/*
 * Sends the card_unbind call for the order held in PayContext, passing no_agree and flag_bind to
 * GatewayTask; each caller supplies only the progress text.
 */
package unnamed;

import android.content.Context;

/**
 * Asks the gateway to remove (unbind) one of the user's bound cards.
 * Arguments: the card's agreement number, "1" when the card is bound.
 */
public abstract class UnbindCardTask extends GatewayTask {

	UnbindCardTask(Context context, PayContext payContext, String progressText) {
		super(context, "card_unbind", payContext.getOrder(), progressText, "no_agree", "flag_bind");
	}
}
