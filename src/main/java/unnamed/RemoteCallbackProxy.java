/*
 * Each method obtains a Parcel, writes the interface token and then its arguments, and hands the
 * Parcel to call. call transacts synchronously and rethrows any exception the remote side wrote.
 * onCallback and onStatus discard the reply; isReady reads one int from it.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service's side of a callback living in another process: writes each call to its binder in
 * the order RemoteCallbackStub reads it.
 */
class RemoteCallbackProxy implements IRemoteServiceCallback {
	private final IBinder remote;

	RemoteCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onCallback(String pkg, String cls, int pid, Bundle extras) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(RemoteCallbackStub.DESCRIPTOR);
		data.writeString(pkg);
		data.writeString(cls);
		data.writeInt(pid);
		// A 1 or 0 flag comes before the Bundle so the reader can tell a null Bundle from a
		// present one.
		if (extras != null) {
			data.writeInt(1);
			extras.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
		call(RemoteCallbackStub.TRANSACTION_onCallback, data).recycle();
	}

	@Override
	public void onStatus(boolean ok, String message) throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(RemoteCallbackStub.DESCRIPTOR);
		data.writeInt(ok ? 1 : 0);
		data.writeString(message);
		call(RemoteCallbackStub.TRANSACTION_onStatus, data).recycle();
	}

	@Override
	public boolean isReady() throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(RemoteCallbackStub.DESCRIPTOR);
		Parcel reply = call(RemoteCallbackStub.TRANSACTION_isReady, data);
		// Any nonzero int counts as ready.
		boolean ready = reply.readInt() != 0;
		reply.recycle();
		return ready;
	}

	private Parcel call(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 make a two-way call that blocks until the other process replies.
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			// data is recycled even if transact or readException throws; the caller owns the
			// returned reply and must recycle it.
			data.recycle();
		}
		return reply;
	}
}
