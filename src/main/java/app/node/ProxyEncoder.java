/*
 * Encoding half of the vpn_proxy preference. A ProxyNode becomes JSON, and null becomes an empty
 * string, which ProxyDecoder reads back as null.
 */
package app.node;

import json.JsonMapper;
import vpn.config.ProxyNode;

final public class ProxyEncoder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    @Override
    final public Object invoke(Object obj) {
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
