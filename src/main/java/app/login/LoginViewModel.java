/*
 * Holds two lazily created LiveData streams, one for verification-code state and one for login
 * results, and sends verification-code requests. sendVCode posts the email to the caller's path.
 * SendVCodeRequest adds EmailParams, a BindResultCallback with this view model as its success
 * target, and a ResponseCallback that writes a failed VCodeResult into the vcode stream and logs
 * the error against the path. No code shown here writes the login stream.
 */
package app.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valtavo.bee.network.model.Data;

import app.share.BindResultCallback;
import app.network.RequestBuilder;
import app.api.BaseTypeToken;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.api.ApiRequests;

import java.lang.reflect.Type;

public final class LoginViewModel extends ViewModel {
    private final kotlin.Lazy vcodeLiveData;
    private final kotlin.Lazy loginLiveData;

    public LoginViewModel() {
        // LazyKt.lazy without a mode argument is synchronized, so the first getter call creates
        // the single instance even across threads.
        vcodeLiveData = kotlin.LazyKt.lazy(VcodeLiveDataInitializer.INSTANCE);
        loginLiveData = kotlin.LazyKt.lazy(LoginLiveDataInitializer.INSTANCE);
    }

    /**
     * path is both the endpoint that is posted to and the label in the failure log, so the caller
     * chooses which verification-code endpoint runs.
     */
    public final void sendVCode(String email, String path) {
        SendVCodeRequest request = new SendVCodeRequest(email, this, path);
        // Data<Object> is the expected reply shape; if the type cannot be captured the method
        // throws and sends nothing.
        Type type = new BaseTypeToken<Data<Object>>() {}.type;
        if (type == null) {
            String message = "Can't get return type of " + Data.class;
            throw new IllegalArgumentException(message.toString());
        }
        // Asynchronous: results arrive through a kind 2 BindResultCallback on success or a kind 1
        // ResponseCallback on failure.
        ApiRequests.postAsync(path, type, request);
    }

    public final MutableLiveData<VCodeResult> getVcodeLiveData() {
        // The unchecked cast holds because the lazy value is always the MutableLiveData built by
        // VcodeLiveDataInitializer.
        return (MutableLiveData) vcodeLiveData.getValue();
    }

    public final MutableLiveData<LoginResult> getLoginLiveData() {
        return (MutableLiveData) loginLiveData.getValue();
    }

    public static final class VcodeLiveDataInitializer extends Lambda implements Function0 {
        /**
         * One shared instance is enough because invoke keeps no state and returns a new
         * MutableLiveData on each call.
         */
        public static final VcodeLiveDataInitializer INSTANCE = new VcodeLiveDataInitializer();

        public VcodeLiveDataInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new MutableLiveData<>();
        }
    }

    public static final class LoginLiveDataInitializer extends Lambda implements Function0 {
        public static final LoginLiveDataInitializer INSTANCE = new LoginLiveDataInitializer();

        public LoginLiveDataInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new MutableLiveData<>();
        }
    }

    /**
     * Configures the verification code request: email param plus success and error handlers.
     */
    public static final class SendVCodeRequest extends Lambda implements Function1 {
        public final String email;
        public final LoginViewModel viewModel;
        public final String path;

        @Override
        public final Object invoke(Object o) {
            RequestBuilder builder = (RequestBuilder) o;
            // checkNotNullParameter throws if the builder is null, before any parameter or handler
            // is set.
            Intrinsics.checkNotNullParameter(builder, "$this$postAsync");
            builder.params(new EmailParams(email));
            LoginViewModel successTarget = viewModel;
            builder.success(new BindResultCallback(2, successTarget));
            LoginViewModel errorTarget = viewModel;
            String path = this.path;
            // The path is carried into the error handler so a failure is logged against the
            // endpoint that was called.
            builder.error(new ResponseCallback(errorTarget, path));
            return Unit.INSTANCE;
        }

        public SendVCodeRequest(String email, LoginViewModel viewModel, String path) {
            super(1);
            this.email = email;
            this.viewModel = viewModel;
            this.path = path;
        }
    }
}
