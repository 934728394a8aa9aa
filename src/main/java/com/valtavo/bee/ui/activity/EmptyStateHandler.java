package com.valtavo.bee.ui.activity;

import com.valtavo.bee.ui.widget.EmptyLayout;

import app.vpn.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called with true when the member screen's product list is empty: the purchase controls are then
 * hidden and the empty layout (message and retry) shown; with products it is the other way round.
 */
public final class EmptyStateHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MemberActivity activity;

    public EmptyStateHandler(MemberActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean empty) {
        EmptyLayout emptyLayout = activity.getViewBinding().emptyLayout;
        if (empty) {
            AppUtils.setGone(activity.getViewBinding().recyclerView);
            emptyLayout.updateState(false, true);
        } else {
            AppUtils.setVisible(activity.getViewBinding().recyclerView);
            emptyLayout.updateState(false, false);
        }
        return Unit.INSTANCE;
    }
}
