package app.api;

/**
 * A parsed backend envelope that can check itself: {@link #check()} throws {@link ApiException}
 * carrying the response when the server reported an error.
 */
public interface CheckedResponse {
    void check() throws ApiException;

    /**
     * 0 unless overridden, and this is the value ApiException.getCode reports.
     */
    default int getCode() {
        return 0;
    }

    default String getMessage() {
        return null;
    }
}
