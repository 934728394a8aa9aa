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

    /**
     * Both branches forward the result in the same way; kind does not change how it is forwarded.
     */
    @Override
    public final void onResult(String result) throws RemoteException {
        switch (kind) {
            case 0:
                ResultCallback callback0 = callback;
                Intrinsics.checkNotNullParameter(callback0, "$callback");
                callback0.onResult(result);
                return;
            default:
                ResultCallback callback1 = callback;
                Intrinsics.checkNotNullParameter(callback1, "$callback");
                callback1.onResult(result);
        }
    }
}
