package android.fast.http.api;

public final class R {
    private R() {
    }
}
