package net.garrobex;

import net.Callback;
import net.UploadListener;

import la.r_2;
import la.y_2;

import ya.i_2;

/**
 * Request body wrapper that reports upload progress as a fraction of the content length.
 */
public final class ProgressRequestBody extends y_2 {
    public final y_2 body;
    public final Callback<Float> progressListener;

    @Override
    public final void c(final ya.f_2 sink) {
        final long contentLength = this.a();

        ya.r_2 bufferedSink = k6.b_2.c((new i_2(sink) {
            public long bytesWritten;

            @Override
            public void p(ya.e_2 source, long byteCount) {
                y9.Intrinsics.f(source, "source");

                super.p(source, byteCount);
                // A count of -1 adds nothing to the running total.
                this.bytesWritten += byteCount == -1L ? 0L : byteCount;
                Callback<Float> listener = ProgressRequestBody.this.progressListener;
                if (listener != null) {
                    float progress = 0.0F;
                    // With unknown or zero length, progress stays 0 rather than dividing by zero.
                    if (contentLength > 0) {
                        progress = (float)this.bytesWritten / (float)contentLength;
                    }

                    listener.accept(progress);
                }

            }
        }));

        this.body.c(bufferedSink);
        // Flushing pushes any buffered bytes through so the final progress is reported.
        bufferedSink.flush();
    }


    @Override
    public r_2 b() {
        return this.body.b();
    }

    public ProgressRequestBody(final y_2 body, final UploadListener progressListener){
        this.body = body;
        this.progressListener = progressListener;
    }

    @Override
    public long a() {
        return this.body.a();
    }

}
