/*
 * Immutable value that reports a package load: a success flag and an optional error message, with
 * equality and the hash code over both fields.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class VipPackageResult {
    public final boolean success;
    public final String errMsg;

    @Override
    public final String toString() {
        return new StringBuilder("VipPackageResult(success=").append(success).append(", errMsg=").append(errMsg).append(')').toString();
    }

    /**
     * The parameter order is reversed from the field order, with errMsg first, so new
     * VipPackageResult(null, true) means success with no message.
     */
    public VipPackageResult(String errMsg, boolean success) {
        this.success = success;
        this.errMsg = errMsg;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VipPackageResult)) {
            return false;
        }
        VipPackageResult other = (VipPackageResult) o;
        if (success != other.success) {
            return false;
        }
        if (!Intrinsics.areEqual(errMsg, other.errMsg)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: success true with a null errMsg gives 31 + 0 = 31, and success false with a
        // null errMsg gives 0.
        int withSuccess = (success ? 1 : 0) * 31;
        String errMsg = this.errMsg;
        return withSuccess + (errMsg == null ? 0 : errMsg.hashCode());
    }
}
