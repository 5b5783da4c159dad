/*
 * CounterSource that wraps the given Context in a CounterHolder and keeps it privately.
 */
package unnamed;

import android.content.Context;

public final class ContextCounter implements CounterSource {

	private final CounterHolder store;


	public ContextCounter(Context context) {
		super();
		store = new CounterHolder(context);
	}
}
