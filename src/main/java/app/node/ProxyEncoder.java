package app.node;

import storage.JsonMapper;
import vpn.config.ProxyNode;

/**
 * Writes a ProxyNode as JSON, and null as an empty string so it reads back as null.
 */
final public class ProxyEncoder extends y9.f_2 implements x9.l_2 {

    @Override
    final public Object b(Object obj) {
        ProxyNode proxyNode = (ProxyNode) obj;
        return proxyNode != null ? JsonMapper.toJson(proxyNode) : "";
    }

    public ProxyEncoder() {
        super(1);
    }

    final public static ProxyEncoder INSTANCE;

    static {
        INSTANCE=new ProxyEncoder();
    }
}
