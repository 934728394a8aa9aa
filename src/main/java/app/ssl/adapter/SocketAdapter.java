package app.ssl.adapter;

import java.util.List;

import javax.net.ssl.SSLSocket;

import la.u_2;

/**
 * TLS hook that checks a socket, sets SNI and protocols, and reads the selected protocol.
 */
public abstract interface SocketAdapter {

	boolean matchesSocket(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket);
    
    void configureTls(SSLSocket sslSocket, String sni, List<? extends u_2> protocols);

    boolean isSupported();
}
