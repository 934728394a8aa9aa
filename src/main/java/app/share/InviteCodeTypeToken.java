/*
 * Carries the generic type DataNoWrapper<InviteCode>, the shape of the invite-code reply.
 */
package app.share;

import com.valtavo.bee.network.model.DataNoWrapper;

import app.api.BaseTypeToken;
import vpn.config.InviteCode;

public final class InviteCodeTypeToken extends BaseTypeToken<DataNoWrapper<InviteCode>> {
}
