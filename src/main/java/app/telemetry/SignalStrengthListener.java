package app.telemetry;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.text.format.DateUtils;

/**
 * Forwards signal strength changes to the session manager, at most once per hour.
 */
public final class SignalStrengthListener extends PhoneStateListener {
    public final SessionManager owner;
    /**
     * Starts at 0, so the first callback is always forwarded.
     */
    public long lastSignalTime;

    /**
     * @param owner the owner for callback.
     */
    public SignalStrengthListener(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength strength) {
        super.onSignalStrengthsChanged(strength);
        long now = System.currentTimeMillis();
        // Readings inside the hour are dropped, not delayed.
        if (now - lastSignalTime > DateUtils.HOUR_IN_MILLIS) {
            lastSignalTime = now;
            SessionManager.reportSignal(owner, strength);
        }
    }
}
