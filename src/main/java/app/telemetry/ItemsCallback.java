/*
 * Callback that receives a list of string items in one call.
 */
package app.telemetry;

import java.util.List;

public interface ItemsCallback {
  void onItems(List<String> items);
}
