/*
 * Coroutine body run when the VPN reports a disconnected state. It logs whether the speed job is
 * active and clears the connection start time, both in the activity and in VpnPrefs. Then, only if
 * the speed monitor job is still active, it restores the disconnected rocket image and texts,
 * cancels that job and resets both speed readouts to a placeholder.
 */
package app.share;

import android.widget.TextView;

import com.valtavo.bee.R;
import com.valtavo.bee.ui.activity.ConnectActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.Job;

import app.telemetry.EventLock;
import app.node.VpnPrefs;
import prefs.LongPref;

@DebugMetadata(c = "com.valtavo.bee.ui.activity.ConnectActivity$onStateDisconnected$1", f = "ConnectActivity.kt", l = {}, m = "invokeSuspend")
public final class DisconnectedStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StringBuilder builder = new StringBuilder().append("######. onStateDisconnected. speed job isActive = ");
        Job activeJob = this.activity.connectJob;
        EventLock.log(builder.append(activeJob != null ? Boolean.valueOf(activeJob.isActive()) : null).toString());
        this.activity.lastResumeTime = 0L;
        LongPref ts = VpnPrefs.connectTimeProp;
        KProperty<Object>[] properties = VpnPrefs.delegates;
        KProperty<Object> property = properties[0];
        Intrinsics.checkNotNullParameter(property, "property");
        // Zero is the value ConnectedStateTask treats as no recorded start, so the next connection
        // records a fresh time.
        ts.owner.store.putLong(0L, ts.key);

        Job job = this.activity.connectJob;
        // If no speed job is active, the whole UI reset below is skipped, and the image, status
        // and speed texts stay as they were.
        if (!(job != null && job.isActive())) {
            return Unit.INSTANCE;
        }

        this.activity.getViewBinding().vpnConnectImage.setImageResource(R.mipmap.img_home_connect_rocket);

        TextView textView = this.activity.getViewBinding().connectStatusText;
        textView.setText(R.string.connect_status_not);
        this.activity.getViewBinding().connectStatusText.setSelected(false);

        Job cj = this.activity.connectJob;
        if (cj != null) {
            // Cancels with no cause. connectJob itself is not cleared, so the check in
            // ConnectedStateTask finds an inactive job and launches a new one.
            cj.cancel(null);
        }

        this.activity.getViewBinding().tvConnect.setText(R.string.one_click_to_connect);
        textView = this.activity.getViewBinding().downloadSpeed;

        // The download and upload readouts both show the speed_holder_kb format filled with "--".
        String placeholder = "--";
        String speedText = activity.getString(R.string.speed_holder_kb, placeholder);
        textView.setText(speedText);
        textView = this.activity.getViewBinding().uploadSpeed;
        textView.setText(activity.getString(R.string.speed_holder_kb, placeholder));

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new DisconnectedStateTask(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DisconnectedStateTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public DisconnectedStateTask(ConnectActivity connectActivity, Continuation<? super DisconnectedStateTask> continuation) {
        super(2, (Continuation) continuation);
        activity = connectActivity;
    }
}
