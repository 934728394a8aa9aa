/*
 * One click listener shared by three controls on the connect screen, with the which value fixed at
 * construction choosing the action. 0 opens the route-mode dialog seeded with the current mode, 1
 * shows the route list as a fragment dialog, and any other value runs the proxy connection through
 * ActionRunner.
 */
package app.share;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtavo.bee.ui.activity.ConnectActivity;
import com.valtavo.bee.ui.activity.ConnectActivity.ModeListener;

import app.dialog.RouteModeDialog;
import app.route.RouteListFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import signedin.action.ActionRunner;

public final class ConnectClickListener implements View.OnClickListener {
    public final int which;
    public final ConnectActivity activity;

    public ConnectClickListener(ConnectActivity connectActivity, int which) {
        this.which = which;
        this.activity = connectActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.which) {
            case 0:
                ConnectActivity modeActivity = this.activity;
                Intrinsics.checkNotNullParameter(modeActivity, "this$0");
                // The dialog starts from the activity's current route mode, and ModeListener
                // receives the mode picked in it.
                new RouteModeDialog(modeActivity, modeActivity.getRouteMode(), new ModeListener(modeActivity)).showInActivity(modeActivity);
                return;
            case 1:
                FragmentActivity fragmentActivity = this.activity;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                new RouteListFragment().show(fragmentActivity.getSupportFragmentManager(), "RouteListFragment");
                return;
            default:
                ConnectActivity connectActivity = this.activity;
                Intrinsics.checkNotNullParameter(connectActivity, "this$0");
                // The suspend connect call is wrapped as a Function1 that takes the continuation,
                // so ActionRunner can start it on behalf of the activity.
                ActionRunner.run(connectActivity, (Function1) continuation -> connectActivity.connectProxy((Continuation) continuation));
                return;
        }
    }
}
