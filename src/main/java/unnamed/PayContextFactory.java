/*
 * Keeps one PayContext per pid in a static SparseArray. Every access except create is synchronized
 * on the class, and create only calls get, so callers on different threads see one consistent map.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The payment contexts by calling pid.
 */
public class PayContextFactory {
	private static final SparseArray<PayContext> contexts = new SparseArray<PayContext>();

	public static synchronized PayContext get(int pid) {
		return contexts.get(pid);
	}

	/** The pid the context is kept for; -1 for none. */
	public static synchronized int pidOf(PayContext context) {
		// indexOfValue compares by reference and scans linearly, so only the very instance that
		// was put is found.
		int index = contexts.indexOfValue(context);
		return index < 0 ? -1 : contexts.keyAt(index);
	}

	/**
	 * Builds nothing: returns the context already put for the pid, or null when there is none.
	 */
	public static PayContext create(int pid) {
		return get(pid);
	}

	public static synchronized void put(int pid, PayContext context) {
		contexts.put(pid, context);
	}

	public static synchronized void remove(int pid) {
		contexts.remove(pid);
	}
}
