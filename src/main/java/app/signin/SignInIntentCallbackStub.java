/*
 * Receives the sign-in intent reply from the service over Binder and settles the caller's task
 * with it.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.ApiException;
import tasks.SignInResultCallback;

public abstract class SignInIntentCallbackStub extends BinderStubBase {
    public SignInIntentCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback", 0);
    }

    @Override
    public final boolean handleCall(int transactionCode, Parcel data, Parcel reply) {
        if (transactionCode != 1) return false;
        // Fields are read in the order the sender wrote them, status then pending intent, and
        // enforceNoDataAvail runs after the last read.
        Status status = ParcelReader.readParcelable(data, Status.CREATOR);
        PendingIntent pi = ParcelReader.readParcelable(data, PendingIntent.CREATOR);
        ParcelReader.enforceNoDataAvail(data);
        // Because of this cast, only SignInIntentCallbackImpl instances can handle a call; any
        // other subclass would throw ClassCastException.
        SignInResultCallback callback = ((SignInIntentCallbackImpl) this).callback;
        // A status code at or below 0 completes the task with the PendingIntent; any positive code
        // fails it with an ApiException carrying the status.
        if (status.getStatusCode() <= 0) {
            callback.task.setResult(pi);
        } else {
            ApiException exception = new ApiException(status);
            callback.task.setException(exception);
        }

        return true;
    }
}
