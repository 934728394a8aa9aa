/*
 * Holds a FrameChain store, created new for each holder.
 */
package app.telemetry;

public final class SessionHolder {

  public FrameChain store = new FrameChain();

  public SessionHolder() {}
}
