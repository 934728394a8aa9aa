package app.telemetry;

/**
 * Marker with no members.
 */
public interface EventMarker2 {
}
