package com.valtavo.bee.ui.activity;

import app.node.AppSettings;
import vpn.config.PraiseCondition;

/**
 * Run a moment after the member screen resumes: once the screen has been entered as often as the
 * praise config asks (enterMemberPageCount), the praise dialog is offered (it checks the praise
 * status itself).
 */
public final class MemberPraisePrompt implements Runnable {
    public final MemberActivity activity;

    public MemberPraisePrompt(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PraiseCondition config = AppSettings.instance.getPraiseConfig();
        if (config != null && config.getEnterMemberPageCount() > 0
                && AppSettings.instance.getEnterMemberPageCount() >= config.getEnterMemberPageCount()) {
            activity.showPraiseDialog("scene_enter_member");
        }
    }
}
