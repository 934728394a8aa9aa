/*
 * Adapts the MeasurementApi interface onto a MeasurementClient by turning each call into a task
 * queued on that client. Settings, events, tracking and property clearing only enqueue and return
 * at once. Query calls create a BundleReceiver, enqueue a task that is given it, then block in
 * awaitBundle or awaitString with a per-call wait bound, substituting a default when nothing
 * usable comes back. The integer passed to TrackingTask, PropertyTask and QueryTask selects the
 * operation, so each pairing here must stay in step with those task classes.
 */
package app.analytics;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import appmeasurement.BundleReceiver;
import appmeasurement.LogEventTask;
import appmeasurement.MaxPropertiesTask;
import appmeasurement.MeasurementClient;
import appmeasurement.PropertyTask;
import appmeasurement.QueryTask;
import appmeasurement.SettingsTask;
import appmeasurement.TrackingTask;
import appmeasurement.UserPropertiesTask;

import measurementapi.MeasurementApi;

public final class AppMeasurementBridge implements MeasurementApi
{
	public final MeasurementClient analytics;

    public AppMeasurementBridge(MeasurementClient client)
    {
        this.analytics = client;
    }

	@Override
	public final void applySettings(final Bundle bundle) {
		// getClass() is called only so that a null client throws NullPointerException before
		// anything is enqueued; every method repeats this check.
		analytics.getClass();
		analytics.enqueue(new SettingsTask(analytics, bundle, 0));
	}

	@Override
	public final void logEvent(final String origin, final String name, final Bundle params) {
		analytics.getClass();
		analytics.enqueue(new LogEventTask(analytics, origin, name, params, true));
	}

	@Override
	public final void startTracking(final String name) {
		analytics.getClass();
		// Selector 0 starts tracking; stopTracking passes 1 to the same task type.
		analytics.enqueue(new TrackingTask(analytics, name, 0));
	}

	@Override
	public final void clearProperty(final String name, final String origin, final Bundle params) {
		analytics.getClass();
		analytics.enqueue(new PropertyTask(analytics, name, origin, params, 0));
	}

	@Override
	public final void stopTracking(final String name) {
		analytics.getClass();
		analytics.enqueue(new TrackingTask(analytics, name, 1));
	}


	@Override
	public final List getProperties(String name, String origin) {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		analytics.enqueue(new PropertyTask(analytics, name, origin, receiver, 1));
		// A null from extract becomes an empty immutable list, so callers never receive null here.
		final List list = BundleReceiver.extract(receiver.awaitBundle(5000L), List.class);
		if (list == null) {
			return Collections.emptyList();
		}
		return list;
	}

	@Override
	public final int getMaxProperties(final String name) {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		analytics.enqueue(new MaxPropertiesTask(analytics, name, receiver));
		final Integer count = BundleReceiver.extract(receiver.awaitBundle(10000L), Integer.class);
		if (count == null) {
			// With no usable Integer in the reply, 25 is reported as the limit.
			return 25;
		}
		return count;
	}

	@Override
	public final Map getUserProperties(final String name, final String origin, final boolean includeInternal) {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		analytics.enqueue(new UserPropertiesTask(analytics, name, origin, includeInternal, receiver));
		final BaseBundle bundle = receiver.awaitBundle(5000L);
		if (bundle == null || bundle.size() == 0) {
			return Collections.emptyMap();
		}
		final HashMap hashMap = new HashMap<Object, Object>(bundle.size());
		for (final String key : bundle.keySet()) {
			final Object item = bundle.get(key);
			// Only Double, Long and String values are copied, so a bundle {a=3L, b=true, c="x"}
			// yields {a=3, c="x"} and other types are dropped silently.
			if (item instanceof Double || item instanceof Long || item instanceof String) {
				hashMap.put(key, item);
			}
		}
		return hashMap;
	}

	@Override
	public final long generateEventId() {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		analytics.enqueue(new QueryTask(analytics, receiver, 2));
		final Long result = BundleReceiver.extract(receiver.awaitBundle(500L), Long.class);
		if (result == null) {
			// Fallback id when no Long comes back: the seed is nanoTime XOR wall-clock millis, and
			// the client's counter is pre-incremented and added, so with idCounter at 4 the result
			// is nextLong() + 5 and the counter stays at 5; the sum wraps on overflow like any
			// long addition.
			final long nanoTime = System.nanoTime();
			// Only checks that the client's clock is non-null; its value is not read here.
			analytics.clock.getClass();
			final long seed = nanoTime ^ System.currentTimeMillis();
			return new Random(seed).nextLong() + ++analytics.idCounter;
		}
		return result;
	}

	@Override
	public final String getScreenClass() {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		// QueryTask selectors used here: 0 instance id, 1 screen name, 2 event id, 3 screen class,
		// 4 app id.
		analytics.enqueue(new QueryTask(analytics, receiver, 3));
		return receiver.awaitString(500L);
	}

	@Override
	public final String getInstanceId() {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		analytics.enqueue(new QueryTask(analytics, receiver, 0));
		return receiver.awaitString(500L);
	}

	@Override
	public final String getScreenName() {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		analytics.enqueue(new QueryTask(analytics, receiver, 1));
		// The screen name gets a wait bound of 50 against 500 for the other string queries, and
		// whatever awaitString returns is passed back with no default.
		return receiver.awaitString(50L);
	}

	@Override
	public final String getAppId() {
		analytics.getClass();
		final BundleReceiver receiver = new BundleReceiver();
		analytics.enqueue(new QueryTask(analytics, receiver, 4));
		return receiver.awaitString(500L);
	}
}
