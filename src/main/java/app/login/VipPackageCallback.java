/*
 * Handles both outcomes of the package list request for a MemberViewModel, with the kind set by
 * the constructor argument. Kind 0 clears the view model's map and id list, indexes each returned
 * VipPackage by product id and, when any ids were found, launches ProductQueryCoroutine in the
 * view model scope with them. With no ids it publishes a failed result that has no message. Other
 * kinds publish a failed result that carries the server message, and log the error against the
 * list endpoint.
 */
package app.login;

import com.valtavo.bee.network.model.DataWithList;
import com.valtavo.bee.network.model.ListData;

import java.util.ArrayList;

import app.node.Analytics;
import app.api.ApiException;
import app.api.Callback;
import kotlin.jvm.internal.Intrinsics;
import app.api.ApiRequests;
import vpn.config.VipPackage;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 handles the loaded package list, kind 1 a failed package list request.
 */
public final class VipPackageCallback implements Callback {
    public final int kind;
    public final MemberViewModel viewModel;

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                {
                    MemberViewModel viewModel = this.viewModel;
                    DataWithList list = (DataWithList) result;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(list, "it");
                    // Clearing first means each reply replaces the earlier list instead of merging
                    // with it.
                    viewModel.packageMap.clear();
                    viewModel.packageIds.clear();
                    ArrayList<String> ids = new ArrayList<>();
                    ListData data = list.getData();
                    // A null data object or a null item list counts as an empty list, which leads
                    // to the failure result below.
                    if (data != null) {
                        Iterable items = data.getItems();
                        if (items != null) {
                            // Duplicate product ids stay in ids, but packageMap keeps only the
                            // last package for an id; for example, two items with id "a" give ids
                            // [a, a] and one map entry.
                            for (VipPackage vipPackage : (Iterable<VipPackage>) items) {
                                ids.add(vipPackage.getProductId());
                                viewModel.packageMap.put(vipPackage.getProductId(), vipPackage);
                            }
                        }
                    }
                    if (!ids.isEmpty()) {
                        // This branch publishes nothing itself; the product lookup continues in
                        // the launched coroutine.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProductQueryCoroutine(viewModel, ids, null));
                    } else {
                        // success false with a null message marks an empty list and not a server
                        // error.
                        viewModel.getResultLiveData().setValue(new VipPackageResult(null, false));
                    }
                    return;
                }
            default:
                {
                    MemberViewModel viewModel = this.viewModel;
                    ApiException error = (ApiException) result;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    viewModel.getResultLiveData().setValue(new VipPackageResult(ApiRequests.errorMessage(error), false));
                    String message = error.getMessage();
                    // A null exception message is logged as an empty string, under the fixed list
                    // endpoint.
                    Analytics.logNetworkError(message == null ? "" : message, "/app/v1/vip_package/list");
                    return;
                }
        }
    }

    public VipPackageCallback(MemberViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
