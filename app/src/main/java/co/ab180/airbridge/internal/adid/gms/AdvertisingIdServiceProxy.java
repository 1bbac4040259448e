/*
 * Client wrapper for a remote advertising-ID binder service. Each public method sends an empty
 * request under a fixed transaction code through the base class, reads one value from the reply,
 * then recycles the reply. The constructor passes the binder and the interface descriptor to the
 * base class.
 */
package co.ab180.airbridge.internal.adid.gms;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import co.ab180.airbridge.internal.ipc.aidl.BaseServiceProxy;
import co.ab180.airbridge.internal.ipc.aidl.ParcelHelper;

public class AdvertisingIdServiceProxy extends BaseServiceProxy {
	private static final String SERVICE_DESCRIPTOR =
			"com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	/**
	 * AIDL numbers a remote interface's methods from 1 in declaration order, so these codes must
	 * match the service's method order.
	 */
	private static final int TRANSACTION_GET_ID = 1;
	private static final int TRANSACTION_IS_LIMIT_AD_TRACKING = 2;

	public AdvertisingIdServiceProxy(IBinder remote) {
		super(remote, SERVICE_DESCRIPTOR);
	}

	public String getId() throws RemoteException {
		Parcel reply = transact(TRANSACTION_GET_ID, obtainData());
		String id = reply.readString();
		reply.readException();
		reply.recycle();
		// A null string from the reply becomes "", so callers get a non-null ID.
		return id == null ? "" : id;
	}

	public boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel reply = transact(TRANSACTION_IS_LIMIT_AD_TRACKING, obtainData());
		boolean result = ParcelHelper.readBoolean(reply);
		reply.recycle();
		return result;
	}
}
