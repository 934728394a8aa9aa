/*
 * Decoding half of the vpn_proxy preference in VpnPrefs. Stored JSON becomes a ProxyNode through
 * JsonMapper. Null text, or the empty string that ProxyEncoder writes for null, comes back as
 * null.
 */
package app.node;

import android.text.TextUtils;

import json.JsonMapper;
import vpn.config.ProxyNode;
import kotlin.jvm.internal.Intrinsics;

final public class ProxyDecoder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    @Override
    final    public    Object invoke(Object obj) {
        String string = (String) obj;
        ProxyNode proxyNode;

        if (!TextUtils.isEmpty(string)) {
                // isEmpty has already ruled out null, so this check always passes.
                Intrinsics.checkNotNull(string);
            proxyNode = (ProxyNode) JsonMapper.fromJson(string, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProxyNode.class));
        } else {
            proxyNode = null;
        }
        return proxyNode;
    }

    public ProxyDecoder() {
        super(1);
    }

    final public static ProxyDecoder INSTANCE;

    static {
        INSTANCE=new ProxyDecoder();
    }
}
