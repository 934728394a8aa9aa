/*
 * Carries the generic type Data<Object> so callers can read it from the token's type field.
 */
package app.share;

import com.valtavo.bee.network.model.Data;

import app.api.BaseTypeToken;

public final class DataTypeToken extends BaseTypeToken<Data<Object>> {
}
