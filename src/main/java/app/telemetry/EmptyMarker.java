/*
 * Interface with no members; implementing it adds no methods or behaviour to a class.
 */
package app.telemetry;

public interface EmptyMarker {
}
