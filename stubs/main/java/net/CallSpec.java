// Stand-in for the HTTP library's call-spec contract (the library is not served): a RequestSpec
// that also carries callbacks and a converter.
package net;

import java.util.Map;

import app.api.ApiException;
import app.api.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CallSpec<T> extends RequestSpec {
    CallSpec<T> addHeaders(Function1<? super Map<String, Object>, Unit> block);

    CallSpec<T> addQuery(Function1<? super Map<String, Object>, Unit> block);

    CallSpec<T> addHeaderValues(ParamsBlock block);

    CallSpec<T> addCallbackExecutor(Callback task);

    CallSpec<T> useDefaultConverter();

    CallSpec<T> setSuccessCallback(Callback<T> success);

    CallSpec<T> setErrorCallback(Callback<ApiException> error);
}
