/*
 * Client wrapper for a remote open-device-ID binder service. It has two calls, one for the ID and
 * one for the tracking-limited flag, and each sends an empty request under its own transaction
 * code. Each call reads one value from the reply and recycles the reply before returning.
 */
package co.ab180.airbridge.internal.oaid.uodis;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import co.ab180.airbridge.internal.ipc.aidl.BaseServiceProxy;
import co.ab180.airbridge.internal.ipc.aidl.ParcelHelper;

public class OpenDeviceIdServiceProxy extends BaseServiceProxy {
	private static final String SERVICE_DESCRIPTOR =
			"com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
	private static final int TRANSACTION_GET_OAID = 1;
	private static final int TRANSACTION_IS_OAID_TRACKING_LIMITED = 2;

	public OpenDeviceIdServiceProxy(IBinder remote) {
		super(remote, SERVICE_DESCRIPTOR);
	}

	public String getOaid() throws RemoteException {
		Parcel reply = transact(TRANSACTION_GET_OAID, obtainData());
		String id = reply.readString();
		// The reply is recycled only after both reads, because a recycled parcel must not be read
		// again.
		reply.readException();
		reply.recycle();
		// A null ID becomes "", so callers can test for an empty result without a null check.
		return id == null ? "" : id;
	}

	public boolean isOaidTrackingLimited() throws RemoteException {
		Parcel reply = transact(TRANSACTION_IS_OAID_TRACKING_LIMITED, obtainData());
		boolean result = ParcelHelper.readBoolean(reply);
		reply.recycle();
		return result;
	}
}
