package app.telemetry;

/** Stand-in for a stage of the Flurry SDK's frame pipeline (see BaseRequest). */
public class BaseStage extends BaseRequest {
    public BaseStage() {
        super(null);
    }
}
