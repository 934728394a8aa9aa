/*
 * A one-argument callback that takes a Boolean and sets the member screen's buy button to its
 * opposite: true disables the button and false enables it.
 */
package com.valtavo.bee.ui.activity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MemberButtonEnabler extends Lambda implements Function1 {
    public final MemberActivity activity;

    public MemberButtonEnabler(MemberActivity memberActivity) {
        super(1);
        this.activity = memberActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before the button is changed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        activity.getViewBinding().buyAction.setEnabled(!booleanValue);
        return Unit.INSTANCE;
    }
}
