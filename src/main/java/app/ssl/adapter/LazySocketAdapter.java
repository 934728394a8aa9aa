/*
 * Wraps an AdapterFactory and creates the real SocketAdapter the first time a socket is accepted,
 * then forwards TLS configuration and protocol lookup to it. The adapter field is shared state,
 * guarded by this object's lock.
 */
package app.ssl.adapter;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import kotlin.jvm.internal.Intrinsics;

public final class LazySocketAdapter implements SocketAdapter {
   /**
    * Null until the first accepted socket. Once it is set, the factory is no longer consulted
    * before delegating, so every later socket goes to this same delegate.
    */
   public SocketAdapter adapter;
   public final AdapterFactory factory;

   @Override
   public final boolean matchesSocket(SSLSocket socket) {
      return this.factory.matchesSocket(socket);
   }

   @Override
   public final String getSelectedProtocol(SSLSocket socket) {
      SocketAdapter delegate;
      // The delegate is created once, for the first socket the factory accepts
      synchronized (this) {
         if (this.adapter == null && this.factory.matchesSocket(socket)) {
            this.adapter = this.factory.createAdapter(socket);
         }
         delegate = this.adapter;
      }
      // A null result means the factory rejected the socket and no delegate exists yet.
      return delegate != null ? delegate.getSelectedProtocol(socket) : null;
   }

   @Override
   public final boolean isSupported() {
      // Reports true whether or not a delegate has been created.
      return true;
   }


   @Override
   public final void configureTls(SSLSocket socket, String sni, List<? extends Protocol> protocols) {
      Intrinsics.checkNotNullParameter(protocols, "protocols");
      SocketAdapter delegate;
      synchronized (this) {
         if (this.adapter == null && this.factory.matchesSocket(socket))
            this.adapter = this.factory.createAdapter(socket);
         delegate = this.adapter;
      }
      // The delegate call runs outside the lock, so other threads are not held while it configures
      // the socket. A rejected socket is left untouched.
      if (delegate != null)
         delegate.configureTls(socket, sni, protocols);
   }

   public LazySocketAdapter(AdapterFactory factory) {
      super();
      this.factory = factory;
   }

   public static interface AdapterFactory {
      boolean matchesSocket(SSLSocket socket);
      SocketAdapter createAdapter(SSLSocket socket);
   }
}
