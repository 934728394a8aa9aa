/*
 * STUB: stands in for a library touch dispatcher (no member of it is used), a library internal
 * that the renamed build merged into app/utils/AppHelper.kt (unknown library). Not served as such;
 * only the members AppHelper uses.
 */
package touch;

public interface TouchDispatcher {
}
