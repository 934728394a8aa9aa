/*
 * Specializes ConscryptSocketAdapter, handing the given socket class to its constructor.
 */
package app.ssl.adapter;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class PlayServicesConscryptAdapter extends ConscryptSocketAdapter {
   public PlayServicesConscryptAdapter(Class<? super SSLSocket> socketClass, Class<? super SSLSocketFactory> socketFactoryClass, Class<?> extraClass) {
      super(socketClass);
   }
}
