/*
 * Bridges the SeepnetResult interface to a ResultCallback by passing each result string through
 * unchanged.
 */
package app.vpn;

import android.os.RemoteException;
import android.seepnet.SeepnetResult;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements SeepnetResult {
    public final int kind;
    public final ResultCallback callback;

    public CallbackAdapter(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onResult(String result) throws RemoteException {
        // Both switch branches run the same null check and the same forward, so the value of kind
        // does not change what reaches the callback.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.onResult(result);
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$callback");
                callback.onResult(result);
        }
    }
}
