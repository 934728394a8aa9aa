package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtavo.bee.ui.activity.MemberActivity;

import app.vpn.Seepnet;

import vpn.config.ProxyNode;

import app.node.AccountManager;
import app.node.Analytics;
import app.node.ProxyManager;

import app.route.RouteListFragment;
import app.route.SwitchEventParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves three actions, chosen by kind. Kind 0 and 1 expect a ConfirmDialog
 * owner with a Dialog target. Any other kind expects a ProxyNode owner with a RouteListFragment
 * target. A mismatched pair fails with ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(Object owner, View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        Object obj = this.owner;
        // Kind 0 is the negative button: it only dismisses, without running positiveAction.
        switch (i) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                Dialog dialog = (Dialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                dialog.dismiss();
                return;
            case 1:
                ConfirmDialog confirmDialog2 = (ConfirmDialog) obj;
                Dialog dialog2 = (Dialog) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(confirmDialog2, "this$0");
                Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
                // positiveAction may be unset. The dialog still dismisses after it runs, or when
                // it is null.
                Function0<Unit> function0 = confirmDialog2.positiveAction;
                if (function0 != null) {
                    function0.invoke();
                }
                dialog2.dismiss();
                return;
            default:
                ProxyNode proxyNode = (ProxyNode) obj;
                RouteListFragment fragment = (RouteListFragment) onCreateContextMenuListener;
                Intrinsics.checkNotNullParameter(proxyNode, "$item");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // In mode 3, VIP nodes open the member screen unless the account status is 1.
                if (Seepnet.mode == 3) {
                    // The branch that opens the member screen does not set the user, but the
                    // switch_proxy event and dismiss() still run.
                    if (proxyNode.getVip() == 1 && AccountManager.getAccount().getVipStatus() != 1) {
                        Context context = fragment.requireContext();
                        Object host = fragment.getHost();
                        // The fragment must be attached to a host. A click after detach throws
                        // instead of starting the activity.
                        if (host == null) {
                            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                        }
                        ContextCompat.startActivity(context, new Intent(context, MemberActivity.class), null);
                    } else {
                        ProxyManager.setProxy(proxyNode);
                    }
                } else {
                    ProxyManager.setProxy(proxyNode);
                }
                Analytics.logEvent("switch_proxy", new SwitchEventParams(proxyNode));
                fragment.dismiss();
                return;
        }
    }
}
