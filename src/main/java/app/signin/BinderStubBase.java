/*
 * Base for Binder objects that receive incoming IPC calls: the constructor binds the object to an
 * interface descriptor and records a variant number, and onTransact uses that variant to pick
 * which overridable handler gets each call. Variant 0 routes to handleCall, 1 to handleBinderCall,
 * and 2 or any other value to handleDefaultCall, so a subclass overrides the handler matching the
 * variant it passes. Every variant treats system transactions and interface tokens the same way
 * before dispatching.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStubBase extends Binder implements IInterface {
    /**
     * Set once in the constructor and read on every transaction to choose the handler; it also
     * decides how handleDefaultCall behaves.
     */
    public final int variant;

    public BinderStubBase(String descriptor, int version) {
        this.variant = version;
        // attachInterface makes queryLocalInterface on this binder return the object itself for
        // the attached descriptor when the caller is in the same process. Variant 3 ignores the
        // descriptor argument.
        switch (version) {
            case 1:
                attachInterface(this, descriptor);
                return;
            case 2:
                attachInterface(this, descriptor);
                return;
            case 3:
                // Variant 3 always serves the in-app review callback interface.
                attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
                return;
            default:
                attachInterface(this, descriptor);
                return;
        }
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (variant) {
            case 0:
                // Codes above LAST_CALL_TRANSACTION are system transactions (ping, dump, interface);
                // they go to Binder first and fall through to the handler only if unhandled.
                if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(transactionCode, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // enforceInterface reads the interface token the caller wrote first and throws
                    // SecurityException when it differs from this object's descriptor, so a
                    // mismatched parcel never reaches a handler.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleCall(transactionCode, data, reply);
            case 1:
                if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(transactionCode, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleBinderCall(transactionCode, data, reply, flags);
            case 2:
                if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(transactionCode, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleDefaultCall(transactionCode, data, reply, flags);
            default:
                if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(transactionCode, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleDefaultCall(transactionCode, data, reply, flags);
        }
    }

    private void dispatchUnknownTransaction(int transactionCode, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    public boolean handleBinderCall(int transactionCode, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean handleCall(int transactionCode, Parcel data, Parcel reply) {
        throw null;
    }

    public boolean handleDefaultCall(int transactionCode, Parcel data, Parcel reply, int flags) {
        switch (variant) {
            // Variant 2 reports every code as unhandled by returning false, which onTransact
            // passes back to the Binder framework.
            case 2:
                return false;
            default:
                dispatchUnknownTransaction(transactionCode, data, reply, flags);
                throw null;
        }
    }
}
