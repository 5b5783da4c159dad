/*
 * Stores a Context together with minimum and maximum delays, both set to 2.
 */
package unnamed;

import android.content.Context;

public class CounterHolder {

	int maxDelay;
	int minDelay;
	final Context context;

	CounterHolder(Context context) {
		super();
		this.context = context;
		minDelay =2 ;
		maxDelay =2;
	}
}
