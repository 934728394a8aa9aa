/*
 * Declares what each TLS socket adapter offers: matching a socket, configuring SNI and protocols
 * on it, reading the selected protocol and reporting support.
 */
package app.ssl.adapter;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public abstract interface SocketAdapter {

	boolean matchesSocket(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket);
    
    void configureTls(SSLSocket sslSocket, String sni, List<? extends Protocol> protocols);

    boolean isSupported();
}
