/*
 * Coroutine body run when the VPN reports a connected state. It fixes the connection start time,
 * storing the current time only when none is stored. It then switches the rocket image and status
 * text. Finally it starts the speed monitor coroutine on the IO dispatcher unless a monitor job is
 * already active. The start time lives in VpnPrefs and is shared with the disconnected handler,
 * which resets it to zero.
 */
package app.share;

import com.valtavo.bee.R;
import com.valtavo.bee.ui.activity.ConnectActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import settings.LanguageSettings;
import app.telemetry.EventLock;
import app.node.VpnPrefs;
import prefs.LongPref;
import vpn.config.ProxyNode;

@DebugMetadata(c = "com.valtavo.bee.ui.activity.ConnectActivity$onStateConnected$1", f = "ConnectActivity.kt", l = {}, m = "invokeSuspend")
public final class ConnectedStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean containsChina = false;

        EventLock.log("######. onStateConnected.");

        LongPref ts = VpnPrefs.connectTimeProp;
        KProperty<Object>[] properties = VpnPrefs.delegates;
        long lastActiveTime = ((Number) ts.getValue(properties[0])).longValue();
        // A stored value of zero or less means no start time was recorded, so the connection
        // counts as starting now; a positive stored value is kept, so repeated connected events do
        // not move the start time.
        if (lastActiveTime <= 0) {
            lastActiveTime = System.currentTimeMillis();
            KProperty<Object> property = properties[0];
            Intrinsics.checkNotNullParameter(property, "property");
            // Writes straight to the backing store under the property's key, so later reads
            // through connectTimeProp return this time.
            ts.owner.store.putLong(lastActiveTime, ts.key);
        }
        this.activity.lastResumeTime = lastActiveTime;

        this.activity.getViewBinding().vpnConnectImage.setImageResource(R.mipmap.img_home_connect_rocket_close);

        String language = LanguageSettings.getLanguage();
        // The you_are_home text is shown only when the app language begins with "zh" and the
        // selected proxy's server name contains "中国". A null proxy or a null name falls back to
        // the normal connected text.
        if (StringsKt.startsWith(language, "zh", false)) {
            ProxyNode proxyNode = this.activity.selectedProxy;
            String proxyName = proxyNode != null ? proxyNode.getServerName() : null;

            if (proxyName != null) {
                containsChina = StringsKt.contains(proxyName, "中国", false);
            }
        }
        if (containsChina) {
            this.activity.getViewBinding().connectStatusText.setText(R.string.you_are_home);
        } else {
            this.activity.getViewBinding().connectStatusText.setText(R.string.connect_status_yes);
        }
        this.activity.getViewBinding().connectStatusText.setSelected(true);
        ConnectActivity connectActivity = this.activity;
        Job job = connectActivity.connectJob;
        // Prevents a second speed monitor: a new job is launched only if none exists or the
        // previous one has finished or been cancelled.
        if (!(job != null && job.isActive())) {
            connectActivity.connectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(connectActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SpeedMonitorCoroutine(connectActivity, null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ConnectedStateTask(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectedStateTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ConnectedStateTask(ConnectActivity connectActivity, Continuation<? super ConnectedStateTask> continuation) {
        super(2, (Continuation) continuation);
        activity = connectActivity;
    }
}
