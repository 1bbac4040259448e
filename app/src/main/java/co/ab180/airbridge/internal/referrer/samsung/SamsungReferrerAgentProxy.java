/*
 * Sends a referrer request to a remote agent service as a one-way style call: the request Bundle
 * and a callback binder go out, and no value is read back.
 */
package co.ab180.airbridge.internal.referrer.samsung;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import co.ab180.airbridge.internal.ipc.aidl.BaseServiceProxy;
import co.ab180.airbridge.internal.ipc.aidl.ParcelHelper;

public class SamsungReferrerAgentProxy extends BaseServiceProxy {
	private static final String SERVICE_DESCRIPTOR = "com.sec.android.app.samsungapps.lib.IInstallReferrerAgentAPI";
	private static final int TRANSACTION_SEND_REFERRER_REQUEST = 1;

	public SamsungReferrerAgentProxy(IBinder remote) {
		super(remote, SERVICE_DESCRIPTOR);
	}

	public void sendReferrerRequest(Bundle bundle, InstallReferrerCallback callback) throws RemoteException {
		Parcel parcel = obtainData();
		ParcelHelper.writeTypedObject(parcel, bundle);
		// A null callback is written as a null binder, so the request is still sent.
		parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
		// Nothing is read from the reply, so it is recycled as soon as transact returns.
		transact(TRANSACTION_SEND_REFERRER_REQUEST, parcel).recycle();
	}
}
