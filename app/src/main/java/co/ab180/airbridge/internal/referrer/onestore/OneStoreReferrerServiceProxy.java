/*
 * Asks a remote install-referrer service for referrer data about one package. The request carries
 * the package name, and the Bundle in the reply is returned to the caller.
 */
package co.ab180.airbridge.internal.referrer.onestore;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import co.ab180.airbridge.internal.ipc.aidl.BaseServiceProxy;
import co.ab180.airbridge.internal.ipc.aidl.ParcelHelper;

public class OneStoreReferrerServiceProxy extends BaseServiceProxy {
	private static final String SERVICE_DESCRIPTOR = "com.onestore.android.external.installreferrer.IGetInstallReferrerService";
	private static final int TRANSACTION_GET_INSTALL_REFERRER = 1;

	public OneStoreReferrerServiceProxy(IBinder remote) {
		super(remote, SERVICE_DESCRIPTOR);
	}

	public Bundle getInstallReferrer(String packageName) throws RemoteException {
		Parcel parcel = obtainData();
		// The package name is the only argument written to the request parcel.
		parcel.writeString(packageName);
		// The literal 1 here has the same value as TRANSACTION_GET_INSTALL_REFERRER.
		parcel = transact(1, parcel);
		Bundle result = ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
		parcel.recycle();
		return result;
	}
}
