/*
 * One click listener for the many entries of the More screen; the which value fixed at
 * construction picks the action, and every branch works only through the activity passed in.
 * Branches open browser pages for configured URLs, finish the screen, open the member or
 * email-binding screens and show the route-mode dialog. Others run invite actions through
 * ActionRunner or show confirmation sheets for account removal or logout, and any unmatched value
 * starts login. Each branch returns right after its action, so one click runs exactly one action.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtavo.bee.ui.activity.BindEmailActivity;
import com.valtavo.bee.ui.activity.BindInviteCodeAction;
import com.valtavo.bee.ui.activity.BrowserActivity;
import com.valtavo.bee.ui.activity.InviteCodeAction;
import com.valtavo.bee.ui.activity.MemberActivity;
import com.valtavo.bee.ui.activity.ModeSwitchHandler;
import com.valtavo.bee.ui.activity.MoreActivity;

import app.config.UrlSettings;
import app.dialog.ConfirmDialog;
import app.dialog.RouteModeDialog;
import app.node.AccountManager;
import app.node.Analytics;
import kotlin.jvm.internal.Intrinsics;
import signedin.action.ActionRunner;

public final class MoreClickListener implements View.OnClickListener {
    public final int which;
    public final MoreActivity activity;

    public MoreClickListener(MoreActivity moreActivity, int which) {
        this.which = which;
        this.activity = moreActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.which) {
            case 0: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                String url = (String) UrlSettings.websiteUrl.getValue();
                // The website URL comes from UrlSettings and may be null; in that case the click
                // does nothing rather than open the browser screen.
                if (url == null) {
                    return;
                }
                Intent intent = new Intent(context, BrowserActivity.class);
                // BrowserActivity is given the page address under the "extra.url" key; cases 4 and
                // 5 use the same key.
                intent.putExtra("extra.url", url);
                context.startActivity(intent);
                return;
            }
            case 1: {
                Activity hostActivity = this.activity;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                hostActivity.finish();
                return;
            }
            case 2: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Cases 2 and 8 both open MemberActivity with no extras, so two entries lead to
                // the same screen.
                context.startActivity(new Intent(context, MemberActivity.class));
                return;
            }
            case 3: {
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                // The dialog starts from the activity's mode field and reports the choice to
                // ModeSwitchHandler.
                new RouteModeDialog(moreActivity, moreActivity.mode, new ModeSwitchHandler(moreActivity)).showInActivity(moreActivity);
                return;
            }
            case 4: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                String url = (String) UrlSettings.termsUrl.getValue();
                // The terms link, and the support link in case 5, follow the same null check as
                // the website link.
                if (url == null) {
                    return;
                }
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("extra.url", url);
                context.startActivity(intent);
                return;
            }
            case 5: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                String url = (String) UrlSettings.supportUrl.getValue();
                if (url == null) {
                    return;
                }
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("extra.url", url);
                context.startActivity(intent);
                return;
            }
            case 6: {
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                // The invite and bind-invite-code clicks log their analytics event first, then run
                // their action through ActionRunner with null as the action's second argument.
                Analytics.logSimpleEvent("invite");
                ActionRunner.run(moreActivity, new InviteCodeAction(moreActivity, null));
                return;
            }
            case 7: {
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                Analytics.logSimpleEvent("bind_invitation_code");
                ActionRunner.run(moreActivity, new BindInviteCodeAction(moreActivity, null));
                return;
            }
            case 8: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                context.startActivity(new Intent(context, MemberActivity.class));
                return;
            }
            case 9: {
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                // Account removal, like logout in case 10, only shows a ConfirmDialog whose
                // configurer sets the message and positive action; the removal itself runs only
                // from that positive action.
                new ConfirmDialog(moreActivity, new RemoveAccountSheetConfigurer(moreActivity)).showInActivity(moreActivity);
                return;
            }
            case 10: {
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                new ConfirmDialog(moreActivity, LogoutSheetConfigurer.INSTANCE).showInActivity(moreActivity);
                return;
            }
            case 11: {
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                context.startActivity(new Intent(context, BindEmailActivity.class));
                return;
            }
            default: {
                MoreActivity moreActivity = this.activity;
                Intrinsics.checkNotNullParameter(moreActivity, "this$0");
                // Any which value outside 0 to 11 starts the login flow with a null second
                // argument.
                AccountManager.startLogin(moreActivity, null);
                return;
            }
        }
    }
}
