/*
 * Stand-in for an interface that AppHelper implements: provide, called with a task result
 * (AppHelper answers null); the code does not show whose type it is.
 */
package tasks;

public interface ObjectProvider {
    Object provide(TaskResult task);
}
