/*
 * Calls the pay service makes back into the app, on the object passed to
 * IRemoteService.registerCallback. Like any binder call, each may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the calling app registers with the pay service: it starts the SDK's activities in its own task.
 */
public interface IRemoteServiceCallback extends IInterface {
	/** Starts the activity cls of package pkg with the extras, for the caller with this pid. */
	void onCallback(String pkg, String cls, int pid, Bundle extras) throws RemoteException;

	void onStatus(boolean ok, String message) throws RemoteException;

	boolean isReady() throws RemoteException;
}
