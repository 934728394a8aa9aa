/*
 * Subclassing BaseTypeToken keeps the full generic type, DataNoWrapper of a ConfigItem list,
 * available at runtime.
 */
package app.node;

import com.valtavo.bee.network.model.DataNoWrapper;

import app.api.BaseTypeToken;

import vpn.config.ConfigItem;

import java.util.List;

final public class NoWrapperListResponse extends BaseTypeToken<DataNoWrapper<List<? extends ConfigItem>>> {};
