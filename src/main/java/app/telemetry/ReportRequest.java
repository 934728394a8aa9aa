package app.telemetry;

/**
 * The constructor's argument names differ from the field names; the fields hold what is passed in.
 */
public final class ReportRequest {
    public final boolean isFirst;
    public final int stateCode;

    public final String apiKey;
    public final AppInfo session;

    public ReportRequest(final String apiToken, final boolean firstSession, final int state, final AppInfo info) {
        apiKey = apiToken;
        isFirst = firstSession;
        stateCode = state;
        session = info;
    }
}
