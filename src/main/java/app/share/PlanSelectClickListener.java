/*
 * Makes a tapped plan row the selected one in the plan delegate and shows the tapped plan's
 * discount text. When the selection changes, it repaints only the old and the new rows, each with
 * a bounds check against the adapter's current items.
 */
package app.share;

import android.view.View;

import com.valtavo.bee.ui.activity.MemberActivity;

import app.adapter.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;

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
        // The holder's current adapter position is read at click time, so the row is found
        // correctly even after items move.
        int position = holder.getAdapterPosition();
        int previous = adapter.itemType;
        // Tapping the row that is already selected changes nothing in the list, but the discount
        // text is still rewritten.
        if (previous != position) {
            adapter.itemType = position;
            boolean repaintPrevious = true;
            // The old index can be -1 when nothing was selected yet, or past the end after the
            // list shrank; such rows are not repainted.
            if (previous < 0 || previous >= adapter.getAdapter().getItems().size()) {
                repaintPrevious = false;
            }
            if (repaintPrevious) {
                adapter.getAdapter().notifyItemRangeChanged(previous, 1, null);
            }
            boolean repaintPosition = true;
            if (position < 0 || position >= adapter.getAdapter().getItems().size()) {
                repaintPosition = false;
            }
            if (repaintPosition) {
                adapter.getAdapter().notifyItemRangeChanged(position, 1, null);
            }
        }
        // The label shows the minus sign followed by 100 minus the value, so a discountPercent of
        // 80 displays "-20".
        activity.getViewBinding().discountValue.setText("-" + (100 - discountPercent));
    }
}
