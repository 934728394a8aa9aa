/*
 * Maps a wrapped session state to a bus event. State 3 posts a reset with code 0, and states 2 and
 * 1 post opt-out events flagged true and false with code 9. Any other state posts nothing.
 */
package app.telemetry;

public final class SessionEventHandler implements Callback {
    @Override
    public final void call(Object object) {
        EventWrapper eventWrap = (EventWrapper) object;
        // state values are 1-based
        switch (eventWrap.state) {
            case 3:
                EventBus.getInstance().post(new FlushErrorEvent(new ResetEvent(), 0));
                return;
            case 2:
                EventBus.getInstance().post(new FlushErrorEvent(new OptOutEvent(0, true), 9));
                return;
            case 1:
                EventBus.getInstance().post(new FlushErrorEvent(new OptOutEvent(0, false), 9));
                return;
            default:
                return;
        }
    }
}
