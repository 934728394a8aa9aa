/*
 * Adapts an optional string callback to a non-null function. A null argument throws at the
 * parameter check. Otherwise the string is forwarded to the callback when one exists, and Unit is
 * returned either way.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringCallbackAction extends Lambda implements Function1 {

    public final Function1<String, Unit> onResult;

    public StringCallbackAction(Function1<? super String, Unit> onResult) {

        super(1);

        this.onResult = (Function1<String, Unit>) onResult;

    }

    @Override
    public final Object invoke(Object obj) {

        String str = (String) obj;

        Intrinsics.checkNotNullParameter(str, "it");

        Function1<String, Unit> function1 = this.onResult;

        if (function1 != null)
            function1.invoke(str);

        return Unit.INSTANCE;

    }

}
