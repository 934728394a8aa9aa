package app.vpn;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Tunnel status the service reports to its client (binder contract "android.seepnet.ISeepnetCallback").
 * The service calls it from the binder thread that connects or stops; a dead remote client is ignored.
 */
public interface SeepnetConnectionCallback extends IInterface {

    void onConnected();

    void onDisconnected();

    void onError(String message);

    abstract class Stub extends Binder implements SeepnetConnectionCallback {
        static final String DESCRIPTOR = "android.seepnet.ISeepnetCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 3 must match the codes the Proxy sends.
            switch (code) {
                case 1:
                    // Throws SecurityException when the caller wrote another interface token.
                    data.enforceInterface(DESCRIPTOR);
                    onConnected();
                    // No reply is written: the Proxy calls one-way and passes no reply parcel.
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onDisconnected();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // Only code 3 carries a string, matching the Proxy, which writes the message
                    // only then.
                    onError(data.readString());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The service side's handle on the client's callback binder.
         */
        public static final class Proxy implements SeepnetConnectionCallback {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onConnected() {
                send(1, null);
            }

            @Override
            public void onDisconnected() {
                send(2, null);
            }

            @Override
            public void onError(String message) {
                send(3, message);
            }

            // One-way: the service does not wait for the client.
            private void send(int code, String message) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The other codes carry only the token; the Stub reads nothing more for them.
                    if (code == 3) {
                        data.writeString(message);
                    }
                    // A one-way call takes no reply parcel, so null is passed.
                    remote.transact(code, data, null, FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                    // The client is gone; there is nobody left to tell.
                } finally {
                    // Recycled even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
