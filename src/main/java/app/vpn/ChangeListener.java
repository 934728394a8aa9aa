/*
 * Callback interface that receives one int value per change notification.
 */
package app.vpn;

public interface ChangeListener {
    void onChanged(int value);
}
