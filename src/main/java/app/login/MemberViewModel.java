package app.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import vpn.config.VipPackage;
import app.telemetry.s2_2;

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
     * Along with packageMap, a non-empty value here lets later requests skip the network.
     */
    public final ArrayList packageIds = new ArrayList<>();
    public final n9.g_2 resultLiveData;

    public MemberViewModel() {
        ResultLiveDataInitializer initializer = ResultLiveDataInitializer.INSTANCE;
        resultLiveData = new n9.g_2<>(initializer);
    }

    public final MutableLiveData<VipPackageResult> getResultLiveData() {
        return (MutableLiveData) resultLiveData.getValue();
    }

    public final void requestPackages() {
        // Launches in the view model's scope, so the work is cancelled when the view model is
        // cleared.
        k6.b_2.q(s2_2.y(this), null, new VipPackageListCoroutine(this, null), 3);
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
