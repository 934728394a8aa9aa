/*
 * Gson-mapped holder for a JSON object with an integer "status" key, compared and hashed by that
 * value.
 */
package vpn.config;

import com.google.gson.annotations.SerializedName;

public final class IntStatus {

    @SerializedName("status")
    private int status;

    @Override
    public final String toString() {
        return new StringBuilder().append("IntStatus(status=").append(this.status).append(')').toString();
    }

    public final int getStatus() {
        return status;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof IntStatus))
            return false;
        IntStatus intStatus = (IntStatus) other;
        return status == intStatus.status;
    }

    @Override
    public final int hashCode() {
        // The status value itself is the hash, so equal objects hash alike.
        return status;
    }
}
