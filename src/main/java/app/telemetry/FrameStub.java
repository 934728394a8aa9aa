/*
 * A BaseFrame subclass that adds no fields, methods or overrides.
 */
package app.telemetry;

public final class FrameStub extends BaseFrame {
}
