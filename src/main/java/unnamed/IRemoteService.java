/*
 * Calls a client makes on the bound pay service. Each call crosses the process boundary and may
 * throw RemoteException, and registerCallback and unregisterCallback take the
 * IRemoteServiceCallback that the service calls back into.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The pay service's binder interface, as the calling app sees it.
 */
public interface IRemoteService extends IInterface {
	String getSdkVersion() throws RemoteException;

	String getPayInfo(String orderInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	/** Runs the payment for the order JSON and returns the result JSON when it ends. */
	String pay(String orderJson) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;
}
