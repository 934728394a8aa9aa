/*
 * STUB: stands in for a library view-event handler (no member of it is used), a library internal
 * that the renamed build merged into app/utils/AppHelper.kt (unknown library). Not served as such;
 * only the members AppHelper uses.
 */
package events;

public interface ViewEventHandler {
}
