/*
 * Handles the clicks of the membership screen, with the action number fixed at construction
 * choosing the behaviour. The choices are closing, retrying the load, buying the selected plan, or
 * running the VIP status dispatch. The purchase reads the index that PlanSelectClickListener
 * stores in the plan delegate and only continues if that index points into the current item list.
 */
package app.share;

import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.valtavo.bee.ui.activity.MemberActivity;
import com.valtavo.bee.ui.activity.MemberLoginEventParams;
import com.valtavo.bee.ui.activity.MemberPurchaseAction;

import app.adapter.ItemList;
import app.node.Analytics;
import kotlin.jvm.internal.Intrinsics;
import signedin.action.ActionRunner;

public final class MemberClickListener implements View.OnClickListener {
    public final int action;
    public final MemberActivity activity;

    public MemberClickListener(MemberActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MemberActivity activity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The empty layout is switched to its loading state before refresh so the retry
                // shows progress at once.
                activity.getViewBinding().emptyLayout.updateState(true, false);
                activity.getViewModel().refresh();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemList itemList = activity.getDelegateAdapter();
                // itemType holds the index of the selected plan, which PlanSelectClickListener
                // writes on each tap.
                int selected = ((MemberActivity.VipPackageItemDelegate) activity.itemDelegateLazy.getValue()).itemType;
                ProductDetails product2 = null;
                boolean set = false;
                // The index must lie within the list: with 3 items, 0 to 2 are used, while -1 or 3
                // leave product2 null and nothing is bought.
                if (selected >= 0 && selected < itemList.items.size()) {
                    set = true;
                }
                if (set) {
                    product2 = (ProductDetails) itemList.items.get(selected);
                } else {
                    itemList.getClass();
                }
                // A purchase event is logged before the purchase is handed to ActionRunner, and
                // both happen only when a plan was found.
                if (product2 != null) {
                    Analytics.logEvent("purchase", MemberLoginEventParams.INSTANCE);
                    ActionRunner.run(activity, new MemberPurchaseAction(activity, product2, null));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any action number above 2 runs the VIP status coroutine through ActionRunner.
                ActionRunner.run(activity, new DispatchVipStatusCoroutine(activity, null));
        }
    }
}
