package app.vpn;

/**
 * Keeps the generic type so that ProxyGroup is parsed rather than a raw map.
 */
public final class ProxyGroupTypeToken extends b8.a_2<ProxyGroup> {
}
