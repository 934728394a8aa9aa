package trimming;

/**
 * Stand-in for firebase-crashlytics' MiddleOutStrategy (not served): keeps the first and last
 * frames of a trace so that at most {@code maxSize} remain. The second argument is kept but not
 * used: the code does not show its meaning.
 */
public final class BoundedTrimmer {
    public final int maxSize;
    public final int extra;

    public BoundedTrimmer(int maxSize, int extra) {
        this.maxSize = maxSize;
        this.extra = extra;
    }

    public StackTraceElement[] trim(StackTraceElement[] frames) {
        if (frames.length <= maxSize) {
            return frames;
        }
        int head = maxSize / 2;
        int tail = maxSize - head;
        StackTraceElement[] trimmed = new StackTraceElement[maxSize];
        System.arraycopy(frames, 0, trimmed, 0, head);
        System.arraycopy(frames, frames.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
