package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives the end of a health check (binder contract "android.seepnet.ISeepnetResult"); the
 * service hands it to the engine through CallbackAdapter.
 */
public interface ResultCallback extends IInterface {

    void onResult(String result) throws RemoteException;

    /**
     * The receiving side: Binder dispatches incoming transactions to onTransact.
     */
    abstract class Stub extends Binder implements ResultCallback {
        static final String DESCRIPTOR = "android.seepnet.ISeepnetResult";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Transaction 1 is onResult on both sides; any other code goes to Binder's default
            // handling.
            if (code == 1) {
                // Throws SecurityException when the caller wrote a different interface token.
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readString());
                // A one-way call has no reply parcel, so there is nothing to write.
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The calling side, wrapping the remote binder.
         */
        public static final class Proxy implements ResultCallback {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    // Flags 0 make this a two-way call: it blocks until the receiver's onResult
                    // returns.
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the receiver wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
