/*
 * STUB: stands in for the measurement SDK's default-value supplier of a flag, a library internal
 * that the renamed build merged into app/utils/AppHelper.kt (Firebase measurement). Not served as
 * such; only the members AppHelper uses.
 */
package provider;

public interface DefaultListProvider {
    Object getDefaultList();
}
