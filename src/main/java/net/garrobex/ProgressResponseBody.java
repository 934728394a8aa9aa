package net.garrobex;

import net.Callback;
import net.DownloadListener;

import la.a0_2;
import la.r_2;

import ya.j_2;

/**
 * Response body wrapper that reports download progress as a fraction of the content length.
 */
public final class ProgressResponseBody extends a0_2 {

    public final a0_2 body;
    public final Callback<Float> progressListener;

    public  ProgressResponseBody(final a0_2 body, final DownloadListener progressListener) {
        this.body = body;
        this.progressListener = progressListener;
    }

    @Override
    public ya.g_2 e() {
        final long contentLength = this.a();
        final ya.g_2 source = this.body.e();

        ya.g_2 bufferedSource = k6.b_2.d(new j_2(source) {
            public long bytesRead;

            @Override
            public long C(final ya.e_2 sink, final long byteCount) {
                y9.Intrinsics.f(sink, "sink");

                // Each read asks for up to 8192 bytes regardless of the requested byteCount.
                final long bytesRead = super.C(sink, 8192L);
                // End of stream returns -1, which must not reduce the running total.
                this.bytesRead += bytesRead == -1L ? 0L : bytesRead;
                Callback<Float> listener = ProgressResponseBody.this.progressListener;
                if (listener != null) {
                    float read = this.bytesRead;
                    float progress = 0.0F;
                    // Unknown or zero length reports 0; for example 4096 of 8192 bytes reports
                    // 0.5.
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
    public r_2 b() {
        return this.body.b();
    }

    @Override
    public long a() {
        return this.body.a();
    }

}
