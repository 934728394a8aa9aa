/*
 * STUB: stands in for Glide's Options of a load, a library internal that the renamed build merged
 * into app/utils/AppHelper.kt (Glide). Not served as such; only the members AppHelper uses.
 */
package policy;

public final class RetryPolicy {
    public RetryPolicy() {
    }
}
