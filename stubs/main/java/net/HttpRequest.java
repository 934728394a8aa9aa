// Stand-in for the HTTP library's call contract (the library is not served): a single-use call
// made by a Factory from a ClientRequest.
package net;

public interface HttpRequest {
    Response execute();

    void cancel();

    Kernel kernel();

    HttpRequest clone();

    /** The request this call sends. */
    ClientRequest getRequest();

    interface Factory {
        String getBaseUrl();

        HttpRequest newCall(ClientRequest request);
    }
}
