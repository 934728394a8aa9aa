/*
 * Captures the generic type Data<IntStatus> so Gson can deserialize that parameterized type.
 */
package app.billing;

import com.valtavo.bee.network.model.Data;

import vpn.config.IntStatus;

public final class DataResponseType extends com.google.gson.reflect.TypeToken<Data<IntStatus>> {
}
