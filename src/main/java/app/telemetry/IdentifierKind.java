/*
 * Kinds of identifier whose values ConsentMap stores by key.
 */
package app.telemetry;

public enum IdentifierKind {
    DeviceId,
    AndroidAdvertisingId,
    AndroidInstallationId,
    a1Cookie,
    a3Cookie,
    bCookie;
}
