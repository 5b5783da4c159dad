/*
 * Passes the pid unchanged to BaseActivity.release, -1 included; it keeps no state of its own.
 */
package unnamed;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * Per-pid state outside the pay context: the pay activities that pid opened.
 */
public class PidSessions {

	/** Closes the pay activities still open for the pid. */
	public static void release(int pid) {
		BaseActivity.release(pid);
	}
}
