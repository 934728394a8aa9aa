/*
 * Fixes DataNoWrapper<RuleData> as a BaseTypeToken type argument, the rule-config response shape.
 */
package app.node;

import com.valtavo.bee.network.model.DataNoWrapper;

import vpn.config.RuleData;
import app.api.BaseTypeToken;

public final class RuleDataTypeToken extends BaseTypeToken<DataNoWrapper<RuleData>> {
}
