package app.telemetry;

/**
 * What a FileChangeObserver hands the files it saw to; it has no members.
 */
public interface FileChangeListener {
}
