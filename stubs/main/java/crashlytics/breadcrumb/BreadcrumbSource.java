package crashlytics.breadcrumb;

/** Stand-in for firebase-crashlytics' BreadcrumbSource (not served). */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
