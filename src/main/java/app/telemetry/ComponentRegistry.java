package app.telemetry;

/**
 * Each dispatcher gets a distinct integer id from 0 to 9; keep them unique when adding one.
 */
public final class ComponentRegistry {

    public static ComponentRegistry instance;
    public final EventDispatcher cacheStore = new EventDispatcher(0);
    public final EventDispatcher eventQueue = new EventDispatcher(6);
    public final EventDispatcher networkQueue = new EventDispatcher(2);
    public final SessionTracker sessionTracker = new SessionTracker();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final EventDispatcher reportQueue = new EventDispatcher(3);
    public final EventDispatcher crashQueue = new EventDispatcher(4);
    public final PermissionChecker permissionChecker = new PermissionChecker();
    public final LocationProvider locationProvider = new LocationProvider();
    public final EventDispatcher timerQueue = new EventDispatcher(7);
    public final EventDispatcher sizeQueue = new EventDispatcher(9);
    public final EventDispatcher startupQueue = new EventDispatcher(1);
    public final EventDispatcher frameQueue = new EventDispatcher(8);
    public final EventDispatcher batchQueue = new EventDispatcher(5);
    public final SessionEventHandler sessionCounter = new SessionEventHandler();
}
