package crashlytics.breadcrumb;

/** Stand-in for firebase-crashlytics' BreadcrumbHandler (not served): takes one breadcrumb. */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
