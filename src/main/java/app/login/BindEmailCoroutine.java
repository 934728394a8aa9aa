/*
 * Runs a coroutine body that posts an email-binding request with an email and a verification code,
 * then finishes without waiting for the reply. invokeSuspend builds a BindEmailRequest, which
 * fills the request builder in three steps: EmailVcodeParams sets the form fields, a kind 0
 * ResponseCallback stores the email on the current account and runs onSuccess, and a
 * ResponseErrorListener receives failures. create copies the captured arguments into a new
 * instance, and invoke chains create with invokeSuspend, so each launch runs on fresh state.
 */
package app.login;

import com.valtavo.bee.network.model.DataNoWrapper;

import app.billing.ResponseErrorListener;
import app.network.RequestBuilder;
import app.api.BaseTypeToken;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import app.api.ApiRequests;

import java.lang.reflect.Type;
import kotlin.ResultKt;

@DebugMetadata(c = "com.valtavo.bee.ui.viewmodel.LoginViewModel$bindEmail$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class BindEmailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String email;
    public final String vcode;
    public final Function0<Unit> onSuccess;
    public final Function1<String, Unit> onError;

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the resume value carries a failure, so the request is never
        // sent after an error.
        ResultKt.throwOnFailure(result);
        BindEmailRequest request = new BindEmailRequest(email, vcode, onSuccess, onError);
        // The anonymous subclass captures the generic reply type DataNoWrapper<Object> for
        // parsing; if it resolves to null the method throws before any request is made.
        Type type = new BaseTypeToken<DataNoWrapper<Object>>() {}.type;
        if (type == null) {
            String message = "Can't get return type of " + DataNoWrapper.class;
            throw new IllegalArgumentException(message.toString());
        }
        // The post is asynchronous: the body returns Unit at once and the success or error handler
        // runs later.
        ApiRequests.postAsync("/app/v1/member/email/bind", type, request);
        return Unit.INSTANCE;
    }

    public BindEmailCoroutine(String email, String vcode, Function0<Unit> onSuccess, Function1<? super String, Unit> onError,
            Continuation<? super BindEmailCoroutine> continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, (Continuation) continuation);
        this.email = email;
        this.vcode = vcode;
        this.onSuccess = onSuccess;
        this.onError = (Function1<String, Unit>) onError;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the captured fields and the new continuation carry
        // over to the copy.
        return (Continuation<Unit>) (Continuation) new BindEmailCoroutine(email, vcode, onSuccess, onError, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Passing Unit as the resume value counts as success, so throwOnFailure in invokeSuspend
        // lets the body run.
        return ((BindEmailCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Configures the bind request: email/vcode params plus success and error handlers.
     */
    public static final class BindEmailRequest extends Lambda implements Function1 {
        public final String email;
        public final String vcode;
        public final Function0<Unit> onSuccess;
        public final Function1<String, Unit> onError;

        @Override
        public final Object invoke(Object o) {
            RequestBuilder builder = (RequestBuilder) o;
            // checkNotNullParameter throws a NullPointerException if the builder is null, before
            // any handler is attached.
            Intrinsics.checkNotNullParameter(builder, "$this$postAsync");
            builder.params(new EmailVcodeParams(email, vcode));
            String email = this.email;
            Function0<Unit> onSuccess = this.onSuccess;
            // The email is captured a second time so the success handler can write it into the
            // account once the server accepts the binding.
            builder.success(new ResponseCallback(email, onSuccess));
            Function1<String, Unit> onError = this.onError;
            // Errors are handed to onError through ResponseErrorListener type 3.
            builder.error(new ResponseErrorListener(onError, 3));
            return Unit.INSTANCE;
        }

        public BindEmailRequest(String email, String vcode, Function0<Unit> onSuccess, Function1<? super String, Unit> onError) {
            super(1);
            this.email = email;
            this.vcode = vcode;
            this.onSuccess = onSuccess;
            this.onError = (Function1<String, Unit>) onError;
        }
    }
}
