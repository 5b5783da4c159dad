/*
 * For each transaction code, the stub checks the interface token and reads the arguments in the
 * order the client wrote them. It then calls the abstract method and writes no-exception, followed
 * by any result. Client and stub agree only through DESCRIPTOR and these codes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder-side dispatcher for IRemoteService: reads each call the calling app writes and runs it.
 */
public abstract class RemoteServiceStub extends Binder implements IRemoteService {
	public static final String DESCRIPTOR = "com.zenbevio.android.app.IRemoteService";
	/**
	 * Codes run consecutively from FIRST_CALL_TRANSACTION; renumbering them breaks clients that
	 * use the old codes.
	 */
	public static final int TRANSACTION_getSdkVersion = IBinder.FIRST_CALL_TRANSACTION;
	public static final int TRANSACTION_getPayInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
	public static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
	public static final int TRANSACTION_pay = IBinder.FIRST_CALL_TRANSACTION + 3;
	public static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 4;

	public RemoteServiceStub() {
		// Lets a caller in the same process get this object back from queryLocalInterface instead
		// of going through parcels.
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		// Answers with the descriptor without checking a token, so a client can ask which
		// interface this is.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_getSdkVersion:
			// enforceInterface throws SecurityException on a wrong token, so the method is never
			// reached.
			data.enforceInterface(DESCRIPTOR);
			String version = getSdkVersion();
			reply.writeNoException();
			reply.writeString(version);
			return true;
		case TRANSACTION_getPayInfo:
			data.enforceInterface(DESCRIPTOR);
			String info = getPayInfo(data.readString());
			reply.writeNoException();
			reply.writeString(info);
			return true;
		case TRANSACTION_registerCallback:
			data.enforceInterface(DESCRIPTOR);
			// The binder is wrapped by RemoteCallbackStub.asInterface before it is registered.
			registerCallback(RemoteCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		case TRANSACTION_pay:
			data.enforceInterface(DESCRIPTOR);
			String result = pay(data.readString());
			reply.writeNoException();
			reply.writeString(result);
			return true;
		case TRANSACTION_unregisterCallback:
			data.enforceInterface(DESCRIPTOR);
			unregisterCallback(RemoteCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}
		// Other codes go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
