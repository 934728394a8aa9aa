/*
 * Client side of a Binder interface that reports an advertising ID and whether ad tracking is
 * limited. The proxy wraps a remote IBinder. Each call writes the interface token into a fresh
 * Parcel, transacts with a fixed code (1 for getId, 2 for isAdTrackingLimited), reads any remote
 * exception and then the answer. Both parcels are recycled in finally.
 */
package app.advertising;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService {

        public static final int defaultFlags;

        static {
            defaultFlags = 0;
        }

        public static final class AdvertisingIdServiceProxy implements AdvertisingIdService {
            public IBinder remote;

            public AdvertisingIdServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {return this.remote;}

            @Override
            public final boolean isAdTrackingLimited() throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Only isAdTrackingLimited sends this extra int 1 after the token; getId sends
                    // the token alone.
                    data.writeInt(1);
                    // Flag 0 makes a normal two-way call, so reply is filled when transact
                    // returns.
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the result is read.
                    reply.readException();
                    // Any nonzero int means tracking is limited.
                    return !(reply.readInt() == 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getId() throws RemoteException {
                Parcel data = Parcel.obtain(); Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
