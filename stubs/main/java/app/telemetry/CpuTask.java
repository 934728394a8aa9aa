package app.telemetry;

import android.app.Activity;
import android.os.Process;

/** Stand-in for the Flurry SDK's CPU sampler listener: samples process CPU time on each activity stop. */
public final class CpuTask implements LifecycleMonitor.ActivityListener {
    public final CpuMonitor owner;

    public CpuTask(CpuMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onStarted(Activity activity) {
    }

    @Override
    public void onResumed(Activity activity) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onStopped(Activity activity) {
        owner.lastSampleNanos = System.nanoTime();
        owner.cpuMillis = Process.getElapsedCpuTime();
    }
}
