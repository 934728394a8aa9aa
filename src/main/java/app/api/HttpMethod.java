/*
 * Request methods as plain int codes that can travel through request options. The two helpers turn
 * a code into its method name and tell whether that method sends a request body.
 */
package app.api;

/** Request methods as ints (POST = 2), with their names and whether they carry a body. */
public final class HttpMethod {
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int PUT = 3;
    public static final int DELETE = 4;
    public static final int HEAD = 5;
    public static final int PATCH = 6;

    private HttpMethod() {
    }

    public static String name(int method) {
        switch (method) {
            case POST: return "POST";
            case PUT: return "PUT";
            case DELETE: return "DELETE";
            case HEAD: return "HEAD";
            case PATCH: return "PATCH";
            // Any code outside 2..6, GET's own 1 included, is named "GET".
            default: return "GET";
        }
    }

    public static boolean permitsBody(int method) {
        // Only POST, PUT and PATCH carry a body; GET, DELETE, HEAD and unknown codes do not.
        return method == POST || method == PUT || method == PATCH;
    }
}
