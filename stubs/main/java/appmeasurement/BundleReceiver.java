package appmeasurement;

import android.os.Bundle;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Stand-in for the measurement SDK's result receiver: a task hands it one Bundle, a caller waits for it. */
public final class BundleReceiver {
    private final CountDownLatch latch = new CountDownLatch(1);
    private Bundle bundle;

    public void send(Bundle result) {
        bundle = result;
        latch.countDown();
    }

    public Bundle awaitBundle(long timeoutMillis) {
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return bundle;
    }

    public String awaitString(long timeoutMillis) {
        Bundle result = awaitBundle(timeoutMillis);
        return result == null ? null : result.getString("r");
    }

    /** The value under "r" when it has the given type. */
    public static <T> T extract(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        return type.isInstance(value) ? type.cast(value) : null;
    }

    static Bundle result(Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof String) {
            bundle.putString("r", (String) value);
        } else if (value instanceof Long) {
            bundle.putLong("r", (Long) value);
        } else if (value instanceof Integer) {
            bundle.putInt("r", (Integer) value);
        } else if (value instanceof java.util.ArrayList) {
            bundle.putSerializable("r", (java.util.ArrayList) value);
        }
        return bundle;
    }
}
