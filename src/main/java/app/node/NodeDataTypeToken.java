package app.node;

import com.valtavo.bee.network.model.DataNoWrapper;

import config.NodeData;
import tokens.BaseTypeToken;

/**
 * Captures the generic response type for JSON parsing of node data.
 */
public final class NodeDataTypeToken extends BaseTypeToken<DataNoWrapper<NodeData>> {
}
