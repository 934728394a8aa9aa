package crashlytics.breadcrumb;

/** Stand-in for firebase-crashlytics' BreadcrumbHandler (not served): takes one breadcrumb. */
public interface a_2 {
    void handleBreadcrumb(String breadcrumb);
}
