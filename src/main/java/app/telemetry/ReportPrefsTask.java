/*
 * Before publishing a report, checks whether the configured api key is new. If it is, it records
 * the key's hash and queues a LifecycleSinkTask on the shared lifecycle component.
 */
package app.telemetry;

import android.text.TextUtils;

public final class ReportPrefsTask extends SafeRunnable {
    public final ReportPublisher publisher;

    public ReportPrefsTask(final ReportPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void doWork() {
        if (!TextUtils.isEmpty(this.publisher.apiKey)) {
            // Keys are compared only by String.hashCode. getInt takes the default first, and
            // putInt takes the value first.
            int previousStreamingApiKeyCode = PrefsStore.getInt(0, "prev_streaming_api_key");
            int binApiKeyCode = PrefsStore.getString("api_key", "").hashCode();
            int streamingApiKeyCode = this.publisher.apiKey.hashCode();
            // only a key that differs from both the stored and the configured one counts as new
            if (previousStreamingApiKeyCode != streamingApiKeyCode &&
                binApiKeyCode != streamingApiKeyCode) {
                // store current streaming api key code
                PrefsStore.putInt(streamingApiKeyCode, "prev_streaming_api_key");
                AppComponents components = AppComponents.instance();
                components.lifecycle
                        .enqueue(new LifecycleSinkTask(components.lifecycle));
            }
        }
        // Runs even when there is no api key; publishReport then returns without publishing.
        ReportPublisher.publishReport(this.publisher);
    }
}
