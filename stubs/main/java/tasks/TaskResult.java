/*
 * Stand-in for the task-result type that ObjectProvider.provide takes (no member of it is used).
 */
package tasks;

public interface TaskResult {
}
