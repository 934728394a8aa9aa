/*
 * Stand-in for a library's view-event handler interface, which app/utils/AppHelper.kt implements
 * (the library is unknown); AppHelper uses none of its members.
 */
package events;

public interface ViewEventHandler {
}
