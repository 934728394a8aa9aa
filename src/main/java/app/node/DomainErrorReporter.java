/*
 * Callback for the domain-names request. It returns without logging when the result carries a
 * non-empty list. Otherwise it logs a domain_error event through NetworkErrorParams, with the
 * system names path and the result's message.
 */
package app.node;

import app.api.ApiResult;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final public class DomainErrorReporter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    @Override
    final public Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;

            // a non-empty list means the domain names were loaded
            if ((result != null ? (List) result.data : null) != null) {
                Object data = result.data;
                Intrinsics.checkNotNull(data);
                if (!((List) data).isEmpty()) {
                    return Unit.INSTANCE;
                }
            }
            String message;
            // A null result or a null message gives an empty message, so the event still gets its
            // error and interface_path entries.
            if (result == null || (message = result.message) == null) {
                message = "";
            }
                Analytics.logEvent("domain_error",
                        new NetworkErrorParams(
                                "/app/v1/setting/system/names",
                                message                        ));

        return Unit.INSTANCE;
    }

    public DomainErrorReporter() {
        super(1);
    }

    static final public DomainErrorReporter INSTANCE;

    static {
        INSTANCE=new DomainErrorReporter();
    }
}
