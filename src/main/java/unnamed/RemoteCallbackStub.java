/*
 * Binder stub for IRemoteServiceCallback. It unpacks incoming transactions and dispatches them to
 * onCallback, onStatus and isReady, which subclasses implement. asInterface returns the local
 * object when the binder is in the same process, and otherwise wraps the binder in
 * RemoteCallbackProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteCallbackStub extends Binder implements IRemoteServiceCallback
{
	static final String DESCRIPTOR = "com.zenbevio.android.app.IRemoteServiceCallback";
	/**
	 * Transaction codes run consecutively from FIRST_CALL_TRANSACTION, and callers must send these
	 * same codes.
	 */
	static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_isReady = IBinder.FIRST_CALL_TRANSACTION + 2;

	public static IRemoteServiceCallback asInterface(IBinder obj)
	{
		if (obj == null)
		{
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof IRemoteServiceCallback)
		{
			return (IRemoteServiceCallback) iin;
		}
		return new RemoteCallbackProxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		switch (code)
		{
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_onCallback:
			data.enforceInterface(DESCRIPTOR);
			// Arguments are read in the order written: two strings, an int, then an int flag where
			// nonzero means a Bundle follows and zero means null.
			onCallback(data.readString(), data.readString(), data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
			reply.writeNoException();
			return true;
		case TRANSACTION_onStatus:
			data.enforceInterface(DESCRIPTOR);
			onStatus(data.readInt() != 0 ? true : false, data.readString());
			reply.writeNoException();
			return true;
		case TRANSACTION_isReady:
			data.enforceInterface(DESCRIPTOR);
			boolean result = isReady();
			reply.writeNoException();
			// The boolean result travels as int 1 or 0 after the no-exception marker.
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
