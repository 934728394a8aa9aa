/*
 * STUB: stands in for a library task result, a library internal that the renamed build merged into
 * app/utils/AppHelper.kt (unknown library). Not served as such; only the members AppHelper uses.
 */
package tasks;

public interface TaskResult {
}
