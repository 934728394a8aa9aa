package app.ssl.adapter;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * Stand-in for okhttp's AndroidSocketAdapter (okhttp3.internal.platform.android), typed to this
 * package's SocketAdapter: drives a Conscrypt-style socket class through reflection.
 */
public class ConscryptSocketAdapter implements SocketAdapter {
    private final Class<? super SSLSocket> sslSocketClass;
    private final ReflectedSocketMethods methods;
    private final Method setAlpnProtocols;

    public ConscryptSocketAdapter(Class<? super SSLSocket> sslSocketClass) {
        this.sslSocketClass = sslSocketClass;
        try {
            Method setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
            Method setHostname = sslSocketClass.getMethod("setHostname", String.class);
            Method getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
            this.methods = new ReflectedSocketMethods(setUseSessionTickets, setHostname, getAlpnSelectedProtocol);
            this.setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
        } catch (NoSuchMethodException e) {
            // A class lacking any of the four methods fails here with an IllegalStateException,
            // whereas okhttp's AndroidSocketAdapter lets the NoSuchMethodException itself
            // propagate.
            throw new IllegalStateException("Not a Conscrypt socket class: " + sslSocketClass, e);
        }
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return sslSocketClass.isInstance(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!matchesSocket(sslSocket)) {
            return null;
        }
        try {
            byte[] alpn = (byte[]) methods.getAlpnResultMethod.invoke(sslSocket);
            return alpn == null ? null : new String(alpn, StandardCharsets.UTF_8);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String sni, List<? extends Protocol> protocols) {
        if (!matchesSocket(sslSocket)) {
            return;
        }
        try {
            methods.setUseSessionTicketsMethod.invoke(sslSocket, true);
            if (sni != null) {
                methods.setHostnameMethod.invoke(sslSocket, sni);
            }
            setAlpnProtocols.invoke(sslSocket, (Object) lengthPrefixed(protocols));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isSupported() {
        // This stub always returns true, whereas okhttp's AndroidSocketAdapter returns
        // AndroidPlatform.isSupported.
        return true;
    }

    /** The ALPN wire form: each protocol but HTTP/1.0 as a length byte and its name. */
    private static byte[] lengthPrefixed(List<? extends Protocol> protocols) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Protocol protocol : protocols) {
            if (protocol == Protocol.HTTP_1_0) {
                continue;
            }
            byte[] name = protocol.toString().getBytes(StandardCharsets.UTF_8);
            out.write(name.length);
            out.write(name, 0, name.length);
        }
        return out.toByteArray();
    }
}
