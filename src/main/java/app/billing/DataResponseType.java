package app.billing;

import com.valtavo.bee.network.model.Data;

import vpn.config.IntStatus;

/**
 * Type token for parsing a Data<IntStatus> JSON response.
 */
public final class DataResponseType extends b8.a_2<Data<IntStatus>> {
}
