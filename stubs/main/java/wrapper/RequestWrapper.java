/*
 * STUB: stands in for Glide's GifDrawable with its state, frame loader and GIF decoder, a library
 * internal that the renamed build merged into app/utils/AppHelper.kt (Glide). Not served as such;
 * only the members AppHelper uses.
 */
package wrapper;

import java.nio.ByteBuffer;

public class RequestWrapper {
    /** The GIF decoder: holds the encoded data. */
    public static class Decoder {
        private final ByteBuffer buffer;

        public Decoder(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    /** The frame loader. */
    public static class Loader {
        public final Decoder decoder;

        public Loader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    /** The drawable's constant state. */
    public static class State {
        public final Loader loader;

        public State(Loader loader) {
            this.loader = loader;
        }
    }

    public final State state;

    public RequestWrapper(ByteBuffer data) {
        this.state = new State(new Loader(new Decoder(data)));
    }
}
