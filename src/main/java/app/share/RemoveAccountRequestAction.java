/*
 * Configures the account-removal request: it adds the token parameter, then routes success to
 * RemoveAccountCallback type 0 and errors to type 1. No completion handler is set.
 */
package app.share;

import com.valtavo.bee.ui.activity.MoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.network.RequestBuilder;

public final class RemoveAccountRequestAction extends Lambda implements Function1 {
    public final MoreActivity activity;

    public RemoveAccountRequestAction(MoreActivity moreActivity) {
        super(1);
        this.activity = moreActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestBuilder requestBuilder = (RequestBuilder) obj;
        Intrinsics.checkNotNullParameter(requestBuilder, "$this$postAsync");
        // The shared TokenParamsAction puts the current user id under "token".
        requestBuilder.params(TokenParamsAction.INSTANCE);
        requestBuilder.onSuccess(new RemoveAccountCallback(this.activity, 0));
        requestBuilder.onError(new RemoveAccountCallback(this.activity, 1));
        return Unit.INSTANCE;
    }
}
