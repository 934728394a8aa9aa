/*
 * STUB: stands in for a library factory of new sets, a library internal that the renamed build
 * merged into app/utils/AppHelper.kt (unknown library). Not served as such; only the members
 * AppHelper uses.
 */
package factory;

public interface SetProvider {
    Object create();
}
