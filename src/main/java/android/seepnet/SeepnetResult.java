/*
 * Callback type taken by SeepnetJni health checks, receiving one string.
 */
package android.seepnet;

import android.os.RemoteException;

public interface SeepnetResult {
    void onResult(String r) throws RemoteException;
}
