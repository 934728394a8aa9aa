package app.telemetry;

/** Stand-in for a stage of the Flurry SDK's frame pipeline (see BaseRequest). */
public class SecondStage extends BaseRequest {
    public SecondStage(BaseStage parent) {
        super(parent);
    }
}
