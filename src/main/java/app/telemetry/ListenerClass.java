/*
 * Holds a Listener implementation class, not an instance, in a final field.
 */
package app.telemetry;

public final class ListenerClass {
    public final Class<? extends Listener> type;

    public ListenerClass(Class<? extends Listener> cls) {
        this.type = cls;
    }
}
