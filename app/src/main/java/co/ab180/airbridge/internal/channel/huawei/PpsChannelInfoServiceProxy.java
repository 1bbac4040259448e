/*
 * Wraps a remote channel-info binder service: one call with no arguments returns the single string
 * the service writes into its reply.
 */
package co.ab180.airbridge.internal.channel.huawei;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import co.ab180.airbridge.internal.ipc.aidl.BaseServiceProxy;

public class PpsChannelInfoServiceProxy extends BaseServiceProxy {
	private static final String SERVICE_DESCRIPTOR =
			"com.huawei.android.hms.ppskit.IPPSChannelInfoService";
	private static final int TRANSACTION_GET_CHANNEL_INFO = 1;

	public PpsChannelInfoServiceProxy(IBinder remote) {
		super(remote, SERVICE_DESCRIPTOR);
	}

	public String getChannelInfo() throws RemoteException {
		Parcel reply = transact(TRANSACTION_GET_CHANNEL_INFO, obtainData());
		String referrer = reply.readString();
		reply.recycle();

		// The string is returned as read and may be null; the ID proxies in this document turn
		// null into "", but this one does not.
		return referrer;
	}
}
