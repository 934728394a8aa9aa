// Stand-in for the HTTP library's result converter (the library is not served): maps a parsed
// result to another; null keeps the input.
package net;

public interface Converter<T> {
    Object convert(Object value);
}
