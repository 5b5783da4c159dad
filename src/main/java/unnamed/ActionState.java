/*
 * Abstract base that holds a started flag, false on construction.
 */
package unnamed;

public abstract class ActionState {
	boolean started;

	public ActionState() {
		started = false;
	}
}
