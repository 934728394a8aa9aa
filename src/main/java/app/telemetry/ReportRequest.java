package app.telemetry;

/**
 * What ReportPublisher publishes: the api key, the first-session flag, the Play services state code
 * and the app.
 */
public final class ReportRequest {
    public final boolean isFirst;
    public final int stateCode;

    public final String apiKey;
    public final AppInfo session;

    public ReportRequest(final String apiKey, final boolean isFirst, final int stateCode, final AppInfo session) {
        this.apiKey = apiKey;
        this.isFirst = isFirst;
        this.stateCode = stateCode;
        this.session = session;
    }
}
