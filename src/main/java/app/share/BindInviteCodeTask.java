/*
 * Runs invite-code binding as a coroutine body. It reads and trims the activity's invite-code
 * field and drops input that is too short. It then hands the code to BindInviteCodeRequest and
 * posts it asynchronously to the member invite-code endpoint, with Data<Boolean> as the response
 * type. create builds a fresh instance bound to the same activity, and invoke chains create with
 * invokeSuspend, so each run starts from a new task object. The body passes no continuation
 * onward, so it finishes in one pass.
 */
package app.share;

import android.text.Editable;

import com.valtavo.bee.network.model.Data;
import com.valtavo.bee.ui.activity.BindInviteCodeActivity;

import java.lang.reflect.Type;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.api.ApiRequests;

@DebugMetadata(c = "com.valtavo.bee.ui.activity.BindInviteCodeActivity$bindCode$1", f = "BindInviteCodeActivity.kt", l = {}, m = "invokeSuspend")
public final class BindInviteCodeTask extends SuspendLambda implements Function2<Object, Object, Object> {

        public final BindInviteCodeActivity activity;

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure result, before any UI is read.
            ResultKt.throwOnFailure(obj);
            BindInviteCodeActivity activity = this.activity;
            Editable text = activity.getViewBinding().inviteCode.getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.inviteCode.text");
            String inviteCode = StringsKt.trim(text).toString();
            // Input of zero or one character after trimming is dropped silently, with no request
            // and no message; for example " a " trims to "a" and is ignored.
            if (inviteCode.length() < 2) {
                return Unit.INSTANCE;
            }
            BindInviteCodeRequest request = new BindInviteCodeRequest(inviteCode, activity);
            // The token supplies the full generic Data<Boolean> type for decoding the response; a
            // null type aborts with an exception instead of posting.
            Type type = new BooleanDataType().type;
            if (type == null) {
                String message = "Can't get return type of " + Data.class;
                throw new IllegalArgumentException(message.toString());
            }
            ApiRequests.postAsync("/app/v1/member/set/invitecode", type, request);
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation) new BindInviteCodeTask(activity, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((BindInviteCodeTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        public BindInviteCodeTask(BindInviteCodeActivity bindInviteCodeActivity, Continuation<? super BindInviteCodeTask> continuation) {
            super(2, (Continuation) continuation);
            activity = bindInviteCodeActivity;
        }
}
