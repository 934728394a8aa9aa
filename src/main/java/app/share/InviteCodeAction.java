/*
 * Configures the request builder for the invite-code lookup. On success the activity shows the
 * code, on error a shared default handler runs, and on completion the loading dialog is dismissed.
 */
package app.share;

import com.valtavo.bee.ui.activity.InviteCodeActivity;

import app.api.DefaultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.network.RequestBuilder;

public final class InviteCodeAction extends Lambda implements Function1 {
    public final InviteCodeActivity activity;

    public InviteCodeAction(InviteCodeActivity inviteCodeActivity) {
        super(1);
        this.activity = inviteCodeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestBuilder requestBuilder = (RequestBuilder) obj;
        Intrinsics.checkNotNullParameter(requestBuilder, "$this$getAsync");
        // The two InviteCodeCallback instances differ only by type: 0 fills in the code, 1 closes
        // the loader.
        requestBuilder.onSuccess(new InviteCodeCallback(this.activity, 0));
        requestBuilder.onError(new DefaultCallback(1));
        requestBuilder.onComplete(new InviteCodeCallback(this.activity, 1));
        return Unit.INSTANCE;
    }
}
