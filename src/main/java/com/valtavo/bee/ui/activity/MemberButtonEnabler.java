package com.valtavo.bee.ui.activity;

import n9.j_2;

import x9.l_2;

/**
 * Disables the action button while the observed flag is true and enables it again when the flag is
 * false.
 */
public final class MemberButtonEnabler extends y9.f_2 implements l_2 {
    public final MemberActivity activity;

    public MemberButtonEnabler(MemberActivity memberActivity) {
        super(1);
        this.activity = memberActivity;
    }

    @Override
    public final Object b(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The button is disabled exactly when the flag is true.
        activity.getViewBinding().actionButton.setEnabled(!booleanValue);
        return j_2.a;
    }
}
