/*
 * Wraps a BaseEvent with an integer code and maps that code onto an EventCategory.
 */
package app.telemetry;

public final class FlushErrorEvent extends Event {

  /**
   * Set by the caller rather than taken from the wrapped event; only getType reads it.
   */
  public final int code;

  public FlushErrorEvent(BaseEvent event, int code) {
    super(event);
    this.code = code;
  }

  public static FlushErrorEvent fromCode(int code, String message) {
    // Builds a FlushFrame from the arguments and tags it with code 11, so getType on the result
    // returns FLUSH_FRAME.
    FlushFrame frame = new FlushFrame(code, message);
    return new FlushErrorEvent(frame, 11);
  }

  @Override
  public final EventCategory getType() {
    // Codes 0 to 18 each pick one category; any other value, negative ones included, falls to
    // REPORTED_ID.
    switch (code) {
      case 0: return EventCategory.CCPA_DELETION;
      case 1: return EventCategory.EVENTS_SUMMARY;
      case 2: return EventCategory.LOCALE;
      case 3: return EventCategory.NETWORK;
      case 4: return EventCategory.NUM_ERRORS;
      case 5: return EventCategory.REPORTING;
      case 6: return EventCategory.TIMEZONE;
      case 7: return EventCategory.APP_INFO;
      case 8: return EventCategory.APP_STATE;
      case 9: return EventCategory.CCPA_OPTOUT;
      case 10: return EventCategory.CONSENT;
      case 11: return EventCategory.FLUSH_FRAME;
      case 12: return EventCategory.FRAME_COUNTER;
      case 13: return EventCategory.LAUNCH_OPTIONS;
      case 14: return EventCategory.LOCATION;
      case 15: return EventCategory.NOTIFICATION;
      case 16: return EventCategory.ORIGIN_ATTRIBUTE;
      case 17: return EventCategory.PREVIOUS_SUCCESSFUL_REPORT;
      case 18: return EventCategory.REFERRER;
      default: return EventCategory.REPORTED_ID;
    }
  }
}
