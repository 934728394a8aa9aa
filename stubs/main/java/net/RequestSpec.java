// Stand-in for the HTTP library's request-spec contract (the library is not served).
package net;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RequestSpec {
    RequestSpec addQueryParams(Function1<? super Map<String, Object>, Unit> block);

    RequestSpec addTimeout(long timeout);

    RequestSpec addHeaderFields(Function1<? super Map<String, Object>, Unit> block);
}
