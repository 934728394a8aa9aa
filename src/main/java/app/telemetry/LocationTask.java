/*
 * Reports the latest location together with the reporter's start and end times.
 */
package app.telemetry;

import android.location.Location;

public final class LocationTask extends SafeRunnable {
  public final LocationReporter owner;

  public LocationTask(LocationReporter locationReporter) {
    this.owner = locationReporter;
  }

  @Override
  public final void doWork() {
    LocationReporter locationReporter = this.owner;
    Location currentLocation = locationReporter.getLastLocation();

    // A null reading keeps the previously cached location, so the report carries the last known
    // one, or null if none was ever found.
    if (currentLocation != null) {
      locationReporter.lastLocation = currentLocation;
    }

    locationReporter.report(
        new LocationData(locationReporter.startTime, locationReporter.endTime, locationReporter.lastLocation));
  }
}
