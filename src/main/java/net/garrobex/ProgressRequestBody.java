/*
 * Wraps a request body so that each chunk written to the network reports the fraction sent to a
 * listener; type and length come from the wrapped body.
 */
package net.garrobex;

import app.api.Callback;
import net.UploadListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ForwardingSink;

public final class ProgressRequestBody extends RequestBody {
    public final RequestBody body;
    public final Callback<Float> progressListener;

    @Override
    public final void writeTo(final okio.BufferedSink sink) throws java.io.IOException {
        // The length is read once per write; a value of -1 or 0 keeps every report at 0.
        final long contentLength = this.contentLength();

        okio.BufferedSink bufferedSink = okio.Okio.buffer((new ForwardingSink(sink) {
            public long bytesWritten;

            @Override
            public void write(okio.Buffer source, long byteCount) throws java.io.IOException {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");

                super.write(source, byteCount);
                // With 500 of 2000 bytes written the listener gets 0.25; each writeTo builds a new
                // sink, so a repeated write restarts the count.
                this.bytesWritten += byteCount == -1L ? 0L : byteCount;
                Callback<Float> listener = ProgressRequestBody.this.progressListener;
                if (listener != null) {
                    float progress = 0.0F;
                    if (contentLength > 0) {
                        progress = (float)this.bytesWritten / (float)contentLength;
                    }

                    listener.accept(progress);
                }

            }
        }));

        this.body.writeTo(bufferedSink);
        // Flush pushes bytes still held in the buffer through the counting sink, so the last
        // reports fire before writeTo returns.
        bufferedSink.flush();
    }


    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    public ProgressRequestBody(final RequestBody body, final UploadListener progressListener){
        this.body = body;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() throws java.io.IOException {
        return this.body.contentLength();
    }

}
