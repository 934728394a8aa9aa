/*
 * Fixes DataNoWrapper<VpnRouteDataContent> as a BaseTypeToken type argument, the response shape
 * that the node-list success callback reads.
 */
package app.node;

import com.valtavo.bee.network.model.DataNoWrapper;

import vpn.config.VpnRouteDataContent;
import app.api.BaseTypeToken;

public final class NodeDataTypeToken extends BaseTypeToken<DataNoWrapper<VpnRouteDataContent>> {
}
