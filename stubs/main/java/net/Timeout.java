// Stand-in for the HTTP library's per-request timeout (the library is not served), in ms.
package net;

public final class Timeout {
    public final long millis;

    public Timeout(long millis) {
        this.millis = millis;
    }
}
