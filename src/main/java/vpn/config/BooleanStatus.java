/*
 * Gson-mapped holder for a JSON object with a boolean "status" key, compared by that value.
 */
package vpn.config;

import com.google.gson.annotations.SerializedName;

public final class BooleanStatus {

    @SerializedName("status")
    private boolean status;

    @Override
    public final String toString() {
        return new StringBuilder().append("BooleanStatus(status=").append(this.status).append(')').toString();
    }

    public final boolean getStatus() {
        return status;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof BooleanStatus))
            return false;
        BooleanStatus booleanStatus = (BooleanStatus) other;
        return status == booleanStatus.status;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for true and 0 for false, so equal objects hash alike.
        int hash = this.status ? 1 : 0;
        return hash != 0 ? 1 : hash;
    }
}
