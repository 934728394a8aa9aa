// Stand-in for the HTTP library's named request body (the library is not served): a multipart
// part that carries its own file name.
package net;

public interface NamedBody {
    String name();
}
