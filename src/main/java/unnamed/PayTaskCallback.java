/*
 * Neither callback carries data or a reason, so implementers learn only the outcome.
 */
package unnamed;

/**
 * Told how an extra pay step (AddPayTask) ended.
 */
public interface PayTaskCallback {
	void onSuccess();

	void onFailure();
}
