/*
 * Asks a remote install-referrer binder service for referrer data. The caller's Bundle is written
 * into the request as a typed object, and a Bundle is read back from the reply.
 */
package co.ab180.airbridge.internal.referrer.play;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import co.ab180.airbridge.internal.ipc.aidl.BaseServiceProxy;
import co.ab180.airbridge.internal.ipc.aidl.ParcelHelper;

public class InstallReferrerServiceProxy extends BaseServiceProxy {
	private static final String SERVICE_DESCRIPTOR =
			"com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
	private static final int TRANSACTION_GET_INSTALL_REFERRER = 1;

	public InstallReferrerServiceProxy(IBinder remote) {
		super(remote, SERVICE_DESCRIPTOR);
	}

	public Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
		Parcel parcel = obtainData();
		// The request Bundle is written with ParcelHelper's typed-object helper, and the result is
		// read back with the matching helper and Bundle.CREATOR.
		ParcelHelper.writeTypedObject(parcel, bundle);
		parcel = transact(TRANSACTION_GET_INSTALL_REFERRER, parcel);
		Bundle result = ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
		parcel.recycle();
		return result;
	}
}
