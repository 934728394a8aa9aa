package app.share;

import android.view.View;

import com.valtavo.bee.ui.activity.MemberActivity;

import app.valvanor.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the plan selection to the clicked row and refreshes the discount label.
 */
public final class PlanSelectClickListener implements View.OnClickListener {
    public final MemberActivity.VipPackageItemDelegate adapter;
    public final ItemViewHolder holder;
    public final MemberActivity activity;
    public final int discountPercent;

    public PlanSelectClickListener(MemberActivity.VipPackageItemDelegate adapter, ItemViewHolder holder, MemberActivity activity, int discountPercent) {
        this.adapter = adapter;
        this.holder = holder;
        this.activity = activity;
        this.discountPercent = discountPercent;
    }

    @Override
    public final void onClick(View view) {
        MemberActivity.VipPackageItemDelegate adapter = this.adapter;
        ItemViewHolder holder = this.holder;
        MemberActivity activity = this.activity;
        int discountPercent = this.discountPercent;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(activity, "this$1");
        int itemType = holder.getAdapterPosition();
        int itemType2 = adapter.itemType;
        // Tapping the already selected plan skips both repaints, but the discount text is still
        // updated.
        if (itemType2 != itemType) {
            adapter.itemType = itemType;
            boolean changed = true;
            // The old row is repainted only if its index is valid, so the initial -1 is skipped.
            if (false || itemType2 < 0 || itemType2 >= adapter.getAdapter().getItems().size()) {
                changed = false;
            }
            if (changed) {
                adapter.getAdapter().notifyItemRangeChanged(itemType2, 1, null);
            }
            boolean changed2 = true;
            // The new row is repainted only if its position is within the adapter data.
            if (false || itemType < 0 || itemType >= adapter.getAdapter().getItems().size()) {
                changed2 = false;
            }
            if (changed2) {
                adapter.getAdapter().notifyItemRangeChanged(itemType, 1, null);
            }
        }
        // Shows 100 minus the percent. For example, discountPercent 80 shows "-20".
        activity.getViewBinding().discountValue.setText("-" + (100 - discountPercent));
    }
}
