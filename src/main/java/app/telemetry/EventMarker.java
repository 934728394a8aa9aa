/*
 * Empty marker interface that classes implement to be tagged; it has no members.
 */
package app.telemetry;

public interface EventMarker {
}
