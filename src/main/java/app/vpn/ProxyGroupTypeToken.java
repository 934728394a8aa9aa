/*
 * Captures the full ProxyGroup type for Gson, so that fromJson returns a typed ProxyGroup.
 */
package app.vpn;

import com.google.gson.reflect.TypeToken;

public final class ProxyGroupTypeToken extends TypeToken<ProxyGroup> {
}
