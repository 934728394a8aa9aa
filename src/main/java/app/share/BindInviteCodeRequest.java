/*
 * Configures a postAsync request for binding an invite code. When invoked on a RequestBuilder, it
 * attaches the code as the request parameters and registers success and failure callbacks that
 * both report back to the same activity.
 */
package app.share;

import com.valtavo.bee.ui.activity.BindInviteCodeActivity;

import app.network.RequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindInviteCodeRequest extends Lambda implements Function1 {
    public final String inviteCode;
    public final BindInviteCodeActivity activity;

    @Override
    public final Object invoke(Object obj) {
        RequestBuilder requestBuilder = (RequestBuilder) obj;
        Intrinsics.checkNotNullParameter(requestBuilder, "$this$postAsync");
        requestBuilder.params(new InviteCodeEventParams(inviteCode));
        // One callback class serves both outcomes; only the integer argument differs, 0 for
        // success and 1 for failure.
        requestBuilder.onSuccess(new BindResultCallback(0, activity));
        requestBuilder.onFailure(new BindResultCallback(1, activity));
        return Unit.INSTANCE;
    }

    public BindInviteCodeRequest(String inviteCode, BindInviteCodeActivity activity) {
        super(1);
        this.inviteCode = inviteCode;
        this.activity = activity;
    }
}
