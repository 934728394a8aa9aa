/*
 * Subclassing BaseTypeToken keeps the generic type List<ProxyNode> available at runtime.
 */
package app.node;

import app.api.BaseTypeToken;

import vpn.config.ProxyNode;

import java.util.List;

final public class NodeListTypeToken extends BaseTypeToken<List<? extends  ProxyNode>> {};
