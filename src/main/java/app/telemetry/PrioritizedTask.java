/*
 * Base for safely run tasks that carry a mutable integer priority.
 */
package app.telemetry;

public abstract class PrioritizedTask extends SafeRunnable {
    public int priority;
}
