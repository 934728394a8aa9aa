/*
 * Handles a failed API request for one of several endpoints, chosen by the type given at
 * construction. Type 0 is the praise payment call, 1 is device login, 2 is member info, and any
 * other value is email binding. Each branch casts the argument to ApiException and passes a
 * message to the onError callback. The first three branches also record a network error for their
 * endpoint path.
 */
package app.billing;

import android.util.Log;

import app.node.Analytics;
import app.api.ApiRequests;
import app.api.ApiException;
import app.api.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseErrorListener implements Callback {

    public final Function1 onError;

    public final int type;

    public ResponseErrorListener(Function1 onError, int type) {

        this.type = type;
        this.onError = onError;

    }

    @Override
    public final void accept(Object obj) {

        // Used in place of a null exception message, so analytics and the default branch's
        // callback always get a non-null string.
        String empty = "";

        switch (this.type) {
            case 0: {
                Function1 function1 = this.onError;
                ApiException exception = (ApiException) obj;

                Intrinsics.checkNotNullParameter(exception, "it");

                Log.e("BeeVPN", "######. addVipMember error", exception);

                if (function1 != null) {

                    // The message comes from ApiRequests and may be null when passed on.
                    function1.invoke(ApiRequests.errorMessage(exception));

                }

                String message = exception.getMessage();

                // The analytics entry is recorded after the callback, whether or not a callback
                // was given.
                Analytics.logNetworkError(message != null ? message : empty, "/app/v1/payment/spread/praise");

                return;
            }
            case 1: {
                Function1 function1 = this.onError;
                Throwable exception = (ApiException) obj;

                Intrinsics.checkNotNullParameter(exception, "it");

                Log.e("BeeVPN", "######. deviceLogin. error", exception);

                if (function1 != null) {

                    // Unlike the other branches, this one passes the exception's own message
                    // rather than the text from ApiRequests.
                    String message = exception.getMessage();

                    function1.invoke(message == null ? "" : message);

                }

                String message = exception.getMessage();

                Analytics.logNetworkError(message != null ? message : empty, "/app/v1/login/auto");

                return;
            }
            case 2: {
                Function1 function1 = this.onError;
                ApiException exception = (ApiException) obj;

                // This mode requires onError: a null callback throws at this check before anything
                // is reported or logged.
                Intrinsics.checkNotNullParameter(function1, "$onError");

                Intrinsics.checkNotNullParameter(exception, "it");

                String text = ApiRequests.errorMessage(exception);

                if (text == null) {

                    text = "";

                }

                function1.invoke(text);

                String message = exception.getMessage();

                Analytics.logNetworkError(message != null ? message : empty, "/app/v1/member/info");

                return;
            }
            // Any type other than 0 to 2 lands here; it reports the error but records no
            // network-error analytics.
            default: {
                Function1 function1 = this.onError;
                ApiException exception = (ApiException) obj;

                Intrinsics.checkNotNullParameter(exception, "it");

                Log.e("BeeVPN", "######. bindEmail error", exception);

                if (function1 != null) {

                    String text = ApiRequests.errorMessage(exception);

                    function1.invoke(text != null ? text : empty);

                }

                return;
            }
        }

    }

}
