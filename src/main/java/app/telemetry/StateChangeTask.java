/*
 * Compares the owner's live connection state and network type with its cached copies. When they
 * differ, it stores the new values and publishes a SessionEvent carrying device details.
 */
package app.telemetry;

/**
 * Publishes a session event when the connection or the network type has changed.
 */
public final class StateChangeTask extends SafeRunnable {
    public final SessionManager owner;

    public StateChangeTask(final SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void doWork() {
        boolean connection = owner.isConnected();
        int type = SessionManager.currentNetworkType();
        // dirty forces one publish even when nothing has changed, and it is cleared here. If
        // connected stays true while only the type changes, a publish still happens.
        if (owner.connected != connection || owner.networkType != type || owner.dirty) {
            owner.connected = connection;
            owner.networkType = type;
            owner.dirty = false;
            SessionEvent sessionEvent = new SessionEvent(
                    SessionManager.currentNetworkType(), owner.connected,
                    owner.appId, owner.appVersion,
                    owner.osVersion, owner.deviceModel,
                    owner.locale, owner.carrier,
                    owner.timezone
            );
            owner.publish(sessionEvent);
        }
    }
}
