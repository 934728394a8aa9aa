/*
 * Adds one boolean flag to the base event's JSON, with the key chosen by kind.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class OptOutEvent extends BaseEvent {

  /**
   * The value written under whichever key kind selects.
   */
  public final boolean enabled;

  public final int kind;

  public OptOutEvent(int kind, boolean enabled) {
    this.kind = kind;
    this.enabled = enabled;
  }

  @Override
  public final JSONObject toJson() throws JSONException {
    // Kind 0 writes the flag under "fl.ccpa.optout"; every other kind writes it under
    // "fl.report.previous.success".
    switch (kind) {
      case 0:
        {
          JSONObject json = super.toJson();
          json.put("fl.ccpa.optout", enabled);
          return json;
        }
      default:
        {
          JSONObject json = super.toJson();
          json.put("fl.report.previous.success", enabled);
          return json;
        }
    }
  }
}
