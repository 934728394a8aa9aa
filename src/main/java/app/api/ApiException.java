package app.api;

/**
 * Any failure of a backend request. When the server answered with an error envelope,
 * {@link #response} holds it and the message is the server's message.
 */
public class ApiException extends RuntimeException {
    public final Object response;

    public ApiException() {
        // The no-argument form stands for a cancelled request.
        super("Canceled");
        this.response = null;
    }

    public ApiException(String message) {
        super(message);
        this.response = null;
    }

    public ApiException(Throwable cause) {
        // A null cause gives a null message.
        super(cause == null ? null : cause.getMessage(), cause);
        this.response = null;
    }

    public ApiException(Object response) {
        // A response that is not a CheckedResponse uses its string form as the message.
        super(response instanceof CheckedResponse ? ((CheckedResponse) response).getMessage() : String.valueOf(response));
        this.response = response;
    }

    /** The server's code, or -1 when the failure was not a server answer. */
    public int getCode() {
        return response instanceof CheckedResponse ? ((CheckedResponse) response).getCode() : -1;
    }

    public Object getResponse() {
        return response;
    }
}
