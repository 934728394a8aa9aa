/*
 * Configures a POST request on the receiving RequestBuilder. It attaches the user-token parameters
 * and registers the success and error listeners in mode 0. On success that mode refreshes the
 * account, and on failure it reports the error message. The done and error callbacks given to the
 * constructor are passed unchanged to both listeners.
 */
package app.billing;

import app.share.PraiseSuccessAction;
import app.share.ToastMessageAction;
import app.network.RequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostRequestBuilder extends Lambda implements Function1 {

    public final Function0<Unit> onDone;

    public final Function1<String, Unit> onError;

    public PostRequestBuilder(PraiseSuccessAction onDone, ToastMessageAction onError) {

        super(1);

        this.onDone = onDone;
        this.onError = onError;

    }

    @Override
    public final Object invoke(Object obj) {

        RequestBuilder requestBuilder = (RequestBuilder) obj;

        Intrinsics.checkNotNullParameter(requestBuilder, "$this$postAsync");

        requestBuilder.params(TokenParams.instance);

        // Mode 0 selects the praise-request branch in both listeners, so success and failure are
        // handled for the same endpoint.
        requestBuilder.onSuccess(new ResponseSuccessListener(this.onDone, this.onError, 0));

        requestBuilder.onError(new ResponseErrorListener(this.onError, 0));

        return Unit.INSTANCE;

    }

}
