package app.telemetry;

/** Stand-in for a stage of the Flurry SDK's frame pipeline (see BaseRequest). */
public class ThirdStage extends BaseRequest {
    public ThirdStage(SecondStage parent) {
        super(parent);
    }
}
