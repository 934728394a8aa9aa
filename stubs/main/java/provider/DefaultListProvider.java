/*
 * Stand-in for the Firebase measurement SDK's default-value supplier of a flag, which
 * app/utils/AppHelper.kt implements (an internal of the SDK, not served as such); only the members
 * AppHelper uses.
 */
package provider;

public interface DefaultListProvider {
    Object getDefaultList();
}
