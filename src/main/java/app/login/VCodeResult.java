/*
 * Immutable value for verification-code state: a countdown number, whether the request has
 * completed, and an optional error message. All three take part in equality. The shorter
 * constructors default errMsg to null and requestComplete to false.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class VCodeResult {
    public final int countDown;
    public final boolean requestComplete;
    public final String errMsg;

    @Override
    public final String toString() {
        return new StringBuilder("VCodeResult(countDown=").append(countDown).append(", requestComplete=").append(requestComplete).append(", errMsg=")
                .append(errMsg).append(')').toString();
    }

    /**
     * The parameter order differs from the field order: errMsg comes second and requestComplete
     * last.
     */
    public VCodeResult(int countDown, String errMsg, boolean requestComplete) {
        this.countDown = countDown;
        this.requestComplete = requestComplete;
        this.errMsg = errMsg;
    }

    public VCodeResult(int countDown, boolean requestComplete) {
        this(countDown, null, requestComplete);
    }

    public VCodeResult(int countDown) {
        this(countDown, null, false);
    }

    // Bit 2 of the mask means requestComplete falls back to its default value.
    public VCodeResult(int countDown, boolean requestComplete, int mask) {
        // Example: (5, true, 2) gives requestComplete false, while (5, true, 1) and (5, true, 0)
        // keep it true, because only the 2 bit is tested.
        this(countDown, null, (mask & 2) != 0 ? false : requestComplete);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VCodeResult)) {
            return false;
        }
        VCodeResult other = (VCodeResult) o;
        if (countDown != other.countDown) {
            return false;
        }
        if (requestComplete != other.requestComplete) {
            return false;
        }
        if (!Intrinsics.areEqual(errMsg, other.errMsg)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: countDown 60, requestComplete true and errMsg null give (1860 + 1) * 31 + 0 =
        // 57691.
        int withCountDown = countDown * 31;
        int withComplete = (withCountDown + (requestComplete ? 1 : 0)) * 31;
        String errMsg = this.errMsg;
        return withComplete + (errMsg == null ? 0 : errMsg.hashCode());
    }
}
