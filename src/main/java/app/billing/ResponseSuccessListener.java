/*
 * Handles a successful API response in one of two modes, picked by type. Mode 0 ignores the
 * response body and refreshes the account, wrapping the optional callbacks as non-null functions.
 * Every other mode hands the payload's string value to AccountService.processResult. If there is
 * no value, it reports an empty error instead.
 */
package app.billing;

import android.text.TextUtils;

import com.valtavo.bee.network.model.Data;

import app.server.AccountService;
import app.api.Callback;
import app.api.DataPayload;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseSuccessListener implements Callback {

    public final Function0 onDone;

    public final Function1 onError;

    public final int type;

    public ResponseSuccessListener(Function0 onDone, Function1 onError, int type) {

        this.type = type;

        this.onDone = onDone;
        this.onError = onError;

    }

    @Override
    public final void accept(Object obj) {

        switch (this.type) {
            case 0:
                Function0 function0 = this.onDone;
                Function1 function1 = this.onError;
                Data data = (Data) obj;
                Intrinsics.checkNotNullParameter(data, "it");
                // The callbacks reach refresh only through DoneAction and StringCallbackAction,
                // which skip a callback that is null.
                AccountService.refresh(new DoneAction(function0), new StringCallbackAction(function1), 1);
                return;
            default:
                function0 = this.onDone;
                function1 = this.onError;
                data = (Data) obj;

                Intrinsics.checkNotNullParameter(data, "it");

                DataPayload payload = data.getData();

                // A null payload, a null value and an empty value are handled alike. For example,
                // a value of "" sends "" to onError and never reaches processResult.
                if (!TextUtils.isEmpty(payload != null ? (String) payload.getValue() : null)) {

                    payload = data.getData();

                    Intrinsics.checkNotNull(payload);

                    Object value = payload.getValue();

                    Intrinsics.checkNotNull(value);

                    AccountService.processResult((String) value, function0, function1);

                } else if (function1 != null) {

                    function1.invoke("");

                }

                return;
        }

    }

}
