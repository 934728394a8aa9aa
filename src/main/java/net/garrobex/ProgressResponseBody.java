/*
 * Wraps a response body so that reads through its source report the fraction received to a
 * listener; content type and length come from the wrapped body.
 */
package net.garrobex;

import app.api.Callback;
import net.DownloadListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.ForwardingSource;

public final class ProgressResponseBody extends ResponseBody {

    public final ResponseBody body;
    public final Callback<Float> progressListener;

    public  ProgressResponseBody(final ResponseBody body, final DownloadListener progressListener) {
        this.body = body;
        this.progressListener = progressListener;
    }

    @Override
    public okio.BufferedSource source() {
        // Each call to source() builds a new counting wrapper with its own counter over the same
        // underlying source, so the body should be read through only one of them.
        final long contentLength = this.contentLength();
        final okio.BufferedSource source = this.body.source();

        okio.BufferedSource bufferedSource = okio.Okio.buffer(new ForwardingSource(source) {
            public long bytesRead;

            @Override
            public long read(final okio.Buffer sink, final long byteCount) throws java.io.IOException {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sink, "sink");

                final long bytesRead = super.read(sink, 8192L);
                // End of stream returns -1, which adds nothing but still triggers a report. With
                // 1024 of 4096 bytes read the listener gets 0.25, and an unknown length of -1
                // always reports 0.
                this.bytesRead += bytesRead == -1L ? 0L : bytesRead;
                Callback<Float> listener = ProgressResponseBody.this.progressListener;
                if (listener != null) {
                    float read = this.bytesRead;
                    float progress = 0.0F;
                    if (contentLength > 0) {
                        progress = read / contentLength;
                    }

                    listener.accept(progress);
                }

                return bytesRead;
            }
        });

        return bufferedSource;
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

}
