package app.share;

import com.valtavo.bee.ui.activity.MoreActivity;

import core.Unit;
import functions.Function1;
import lang.Intrinsics;
import lang.LambdaBase;
import request.RequestBuilder;

/**
 * Sets up the destroy request: token parameter, then a RemoveAccountCallback of type 0 for success
 * and type 1 for error.
 */
public final class RemoveAccountRequestAction extends LambdaBase implements Function1 {
    public final MoreActivity activity;

    public RemoveAccountRequestAction(MoreActivity moreActivity) {
        super(1);
        this.activity = moreActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestBuilder requestBuilder = (RequestBuilder) obj;
        Intrinsics.checkNotNullParameter(requestBuilder, "$this$postAsync");
        requestBuilder.params(TokenParamsAction.INSTANCE);
        requestBuilder.onSuccess(new RemoveAccountCallback(this.activity, 0));
        requestBuilder.onError(new RemoveAccountCallback(this.activity, 1));
        return Unit.INSTANCE;
    }
}
