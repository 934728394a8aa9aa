package app.telemetry;

/** Stand-in for the Flurry SDK's CPU-time sampler. */
public final class CpuMonitor {
    public static CpuMonitor instance;
    public CpuTask task;
    public long startNanos;
    public long lastSampleNanos;
    public long cpuMillis;
}
