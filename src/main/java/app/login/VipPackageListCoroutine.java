/*
 * Runs the coroutine body launched by MemberViewModel.requestPackages. When packages and
 * packageMap both hold entries, it publishes a successful VipPackageResult at once. Otherwise it
 * logs an analytics event and starts an asynchronous GET of the package list. PackageListRequest
 * attaches VipPackageCallback kind 0 for the reply and kind 1 for failures, both bound to the same
 * view model. create and invoke copy the captured view model into a fresh instance and then run
 * it.
 */
package app.login;

import com.valtavo.bee.network.model.DataWithList;

import app.node.Analytics;
import app.network.RequestBuilder;
import app.api.BaseTypeToken;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import app.api.ApiRequests;
import vpn.config.VipPackage;

import java.lang.reflect.Type;
import kotlin.ResultKt;

@DebugMetadata(c = "com.valtavo.bee.ui.viewmodel.MemberViewModel$request$1", f = "MemberViewModel.kt", l = {}, m = "invokeSuspend")
public final class VipPackageListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MemberViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows a failed resume value before either branch runs.
        ResultKt.throwOnFailure(result);
        // Packages already loaded: report the cached state instead of requesting again.
        if (!viewModel.packages.isEmpty() && !viewModel.packageMap.isEmpty()) {
            // viewModelScope dispatches on the main thread, which LiveData.setValue requires.
            viewModel.getResultLiveData().setValue(new VipPackageResult(null, true));
        } else {
            // Reached when either collection is empty; for example, a packageMap filled by an
            // earlier reply while packages is still empty causes a new request.
            Analytics.logSimpleEvent("request_package_list");
            PackageListRequest request = new PackageListRequest(viewModel);
            // DataWithList<VipPackage> is the reply shape that VipPackageCallback kind 0 reads; if
            // it cannot be captured, the method throws and sends nothing.
            Type type = new BaseTypeToken<DataWithList<VipPackage>>() {}.type;
            if (type == null) {
                String message = "Can't get return type of " + DataWithList.class;
                throw new IllegalArgumentException(message.toString());
            }
            // The GET returns at once; the result reaches the LiveData later through
            // VipPackageCallback.
            ApiRequests.getAsync("/app/v1/vip_package/list", type, request);
        }
        return Unit.INSTANCE;
    }

    public VipPackageListCoroutine(MemberViewModel viewModel, Continuation<? super VipPackageListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the view model and the new continuation carry over.
        return (Continuation<Unit>) (Continuation) new VipPackageListCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Passing Unit as the resume value counts as success, so the body runs.
        return ((VipPackageListCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Configures the package list request with its success and error handlers.
     */
    public static final class PackageListRequest extends Lambda implements Function1 {
        public final MemberViewModel viewModel;

        @Override
        public final Object invoke(Object o) {
            RequestBuilder builder = (RequestBuilder) o;
            // checkNotNullParameter throws if the builder is null, before any handler is attached.
            Intrinsics.checkNotNullParameter(builder, "$this$getAsync");
            MemberViewModel successTarget = viewModel;
            builder.success(new VipPackageCallback(successTarget, 0));
            MemberViewModel errorTarget = viewModel;
            builder.error(new VipPackageCallback(errorTarget, 1));
            return Unit.INSTANCE;
        }

        public PackageListRequest(MemberViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }
    }
}
