/*
 * STUB: stands in for Glide's Resource (a holder of a decoded value), a library internal that the
 * renamed build merged into app/utils/AppHelper.kt (Glide). Not served as such; only the members
 * AppHelper uses.
 */
package resources;

public interface Supplier {
    Object get();
}
