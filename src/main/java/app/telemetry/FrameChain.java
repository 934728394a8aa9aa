/*
 * Builds five pipeline stages, each constructed around the one before it; field initializers run
 * top to bottom, so this declaration order must be kept.
 */
package app.telemetry;

public final class FrameChain {
    public BaseStage baseStage = new BaseStage();
    public SecondStage secondStage = new SecondStage(baseStage);
    public ThirdStage thirdStage = new ThirdStage(secondStage);
    public ObserverList fourthStage = new ObserverList(thirdStage);
    public ForwardingTask fifthStage = new ForwardingTask(fourthStage);
}
