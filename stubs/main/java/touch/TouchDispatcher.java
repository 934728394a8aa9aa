/*
 * Stand-in for an interface that AppHelper implements without any member of it being used; the
 * code does not show whose type it is.
 */
package touch;

public interface TouchDispatcher {
}
