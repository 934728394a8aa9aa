package crashlytics.breadcrumb;

/** Stand-in for firebase-crashlytics' BreadcrumbSource (not served). */
public interface b_2 {
    void i(a_2 handler);
}
