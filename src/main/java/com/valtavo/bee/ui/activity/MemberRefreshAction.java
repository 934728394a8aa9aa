package com.valtavo.bee.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Deferred call that reloads the member screen's data and closes its loading dialog.
 */
public final class MemberRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final MemberActivity activity;

    public MemberRefreshAction(MemberActivity memberActivity) {
        super(0);
        this.activity = memberActivity;
    }

    @Override
    public final Unit invoke() {
        activity.refresh();
        activity.dismissLoadingDialog();
        return Unit.INSTANCE;
    }
}
