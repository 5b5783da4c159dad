/*
 * Extends AbstractPayTask so that every non-null reply first goes to the subclass's showHelp and
 * then to AbstractPayTask's own onPostExecute handling.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;

import org.json.JSONObject;

/**
 * A new card's first pay request, with the card the form built (arguments as AbstractPayTask's).
 * Every answer may name help to show (showHelp) before AbstractPayTask's callbacks take it.
 */
public abstract class SubmitPayTask extends AbstractPayTask {

	SubmitPayTask(Context context, PayContext payContext, BankCard card, int index) {
		super(context, payContext, card, index);
	}

	@Override
	protected void onPostExecute(JSONObject reply) {
		// A null reply skips showHelp, which has nothing to read, but the superclass still
		// receives it.
		if (reply != null) {
			showHelp(reply);
		}
		super.onPostExecute(reply);
	}

	/** The help icons the answer's binary_help names. */
	public abstract void showHelp(JSONObject reply);
}
