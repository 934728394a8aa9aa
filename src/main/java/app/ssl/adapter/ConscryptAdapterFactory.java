/*
 * Decides whether an SSLSocket belongs to a given Conscrypt package and, if so, builds an adapter
 * around the OpenSSLSocketImpl class found in its hierarchy. LazySocketAdapter calls matchesSocket
 * before createAdapter, and the prefix defaults to the Play Services Conscrypt package.
 */
package app.ssl.adapter;

import javax.net.ssl.SSLSocket;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import kotlin.jvm.internal.Intrinsics;

public final class ConscryptAdapterFactory implements LazySocketAdapter.AdapterFactory, ObjectConstructor {
   public final String packageNamePrefix;

   @Override
   public boolean matchesSocket(SSLSocket socket) {
      // The appended dot makes the prefix end at a package boundary: with the default prefix, a
      // class in com.google.android.gms.org.conscrypt matches, but one in
      // com.google.android.gms.org.conscryptx does not.
      return socket.getClass().getName().startsWith(this.packageNamePrefix + ".");
   }

   // Walks up the socket's class hierarchy to find the OpenSSLSocketImpl class
   @Override
   public SocketAdapter createAdapter(SSLSocket socket) {
      Class current;
      Class socketClass = current = socket.getClass();
      while(!Intrinsics.areEqual(current.getSimpleName(), "OpenSSLSocketImpl")) {
         current = current.getSuperclass();
         if(current == null) {
            throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
         }
      }
      return new ConscryptSocketAdapter(current);
   }

   public ConscryptAdapterFactory() {
      this("com.google.android.gms.org.conscrypt");
   }

   public ConscryptAdapterFactory(String packageNamePrefix) {
      super();
      this.packageNamePrefix = packageNamePrefix;
   }

   @Override
   public Object construct() {
      // Always throws, with the prefix as the message, so this path never yields an instance.
      throw new JsonIOException(this.packageNamePrefix);
   }
}
