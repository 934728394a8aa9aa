/*
 * Coroutine body that starts the account-removal request. It resolves the reply type from
 * DataTypeToken, posts to the member-destroy endpoint with RemoveAccountRequestAction configuring
 * the request, and logs destroy_account. It never suspends. create and invoke build a fresh
 * instance for each launch, and each instance holds the activity.
 */
package app.share;

import com.valtavo.bee.network.model.Data;
import com.valtavo.bee.ui.activity.MoreActivity;

import java.lang.reflect.Type;

import app.api.ApiRequests;
import app.node.Analytics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@DebugMetadata(c = "com.valtavo.bee.ui.activity.MoreActivity$removeAccount$1", f = "MoreActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoreActivity activity;

    public RemoveAccountCoroutine(MoreActivity moreActivity, Continuation<? super RemoveAccountCoroutine> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.activity = moreActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each launch gets a new instance with the same activity and the new continuation; the
        // value argument is not used.
        return (Continuation<Unit>) (Continuation) new RemoveAccountCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RemoveAccountCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resume value carries a failure, it is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        RemoveAccountRequestAction removeAccountRequestAction = new RemoveAccountRequestAction(this.activity);
        Type type = new DataTypeToken().type;
        // A missing type stops the call with IllegalArgumentException before anything is posted.
        if (type == null) {
            String message = "Can't get return type of " + Data.class;
            throw new IllegalArgumentException(message.toString());
        }
        ApiRequests.postAsync("/app/v1/member/destroy", type, removeAccountRequestAction);
        // Logged right after postAsync returns, so the event is recorded whatever the reply turns
        // out to be.
        Analytics.logSimpleEvent("destroy_account");
        return Unit.INSTANCE;
    }
}
