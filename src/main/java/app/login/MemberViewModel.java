package app.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import vpn.config.VipPackage;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Caches the VIP packages by id and publishes load results through a lazily created
 * MutableLiveData.
 */
public final class MemberViewModel extends ViewModel {
    /**
     * Cleared and refilled only by a successful list reply; keyed by package id.
     */
    public final HashMap<String, VipPackage> packageMap = new HashMap<>();
    /**
     * The product ids of the last list reply, in reply order.
     */
    public final ArrayList packageIds = new ArrayList<>();
    /**
     * The Play products of the listed packages, sorted by price; a non-empty value lets later
     * requests skip the network.
     */
    public final ArrayList<ProductDetails> packages = new ArrayList<>();
    private final kotlin.Lazy resultLiveData;

    public MemberViewModel() {
        resultLiveData = kotlin.LazyKt.lazy(ResultLiveDataInitializer.INSTANCE);
    }

    public final MutableLiveData<VipPackageResult> getResultLiveData() {
        return (MutableLiveData) resultLiveData.getValue();
    }

    public final void requestPackages() {
        // Launches in the view model's scope, so the work is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipPackageListCoroutine(this, null));
    }

    /** Loads the packages again (from the cache when they are loaded). */
    public final void refresh() {
        requestPackages();
    }

    public static final class ResultLiveDataInitializer extends Lambda implements Function0 {
        public static final ResultLiveDataInitializer INSTANCE = new ResultLiveDataInitializer();

        public ResultLiveDataInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new MutableLiveData<>();
        }
    }
}
