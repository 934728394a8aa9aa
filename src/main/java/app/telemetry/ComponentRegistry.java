/*
 * Groups the telemetry components into one holder so they are built together and reached through
 * one object; the static instance is not set here. Each EventDispatcher gets its own integer from
 * 0 to 9, ten in all, with no two alike.
 */
package app.telemetry;

public final class ComponentRegistry {

    public static ComponentRegistry instance;
    public final EventDispatcher appStateSource = new EventDispatcher(0);
    public final EventDispatcher logSource = new EventDispatcher(6);
    public final EventDispatcher errorSource = new EventDispatcher(2);
    public final SessionTracker sessionTracker = new SessionTracker();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final EventDispatcher localeSource = new EventDispatcher(3);
    public final EventDispatcher locationSource = new EventDispatcher(4);
    public final PermissionChecker permissionChecker = new PermissionChecker();
    public final LocationProvider locationProvider = new LocationProvider();
    public final EventDispatcher reportSource = new EventDispatcher(7);
    public final EventDispatcher timeZoneSource = new EventDispatcher(9);
    public final EventDispatcher consentSource = new EventDispatcher(1);
    public final EventDispatcher startupSource = new EventDispatcher(8);
    public final EventDispatcher originSource = new EventDispatcher(5);
    /**
     * privacySource is a SessionEventHandler rather than an EventDispatcher, so it takes no
     * integer argument.
     */
    public final SessionEventHandler privacySource = new SessionEventHandler();
}
