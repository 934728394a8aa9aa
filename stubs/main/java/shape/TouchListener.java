/*
 * Stand-in for the listener type that AppHelper.onTouch takes (no member of it is used); the code
 * does not show whose type it is.
 */
package shape;

public interface TouchListener {
}
