package unnamed;

/**
 * async task status.
 */
public enum TaskStatus {
	/**
	 * Here status only moves forward, from PENDING to RUNNING to FINISHED.
	 */
	PENDING, RUNNING, FINISHED;
}
