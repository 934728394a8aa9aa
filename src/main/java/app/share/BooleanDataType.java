/*
 * Type token that captures the generic Data<Boolean> type for decoding responses.
 */
package app.share;

import com.valtavo.bee.network.model.Data;

import app.api.BaseTypeToken;

public final class BooleanDataType extends BaseTypeToken<Data<Boolean>> {
}
