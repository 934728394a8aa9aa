/*
 * Lazy initializer behind Analytics.analytics. It gets the FirebaseAnalytics instance for
 * LanguageSettings.application and sets two default event parameters: channel, and language as
 * language-country. The defaults are taken from the settings at the moment this runs, so they stay
 * fixed until it runs again.
 */
package app.node;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import settings.ChannelConfig;
import settings.LanguageSettings;
import kotlin.jvm.internal.Intrinsics;

final public class AnalyticsInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    final public  Object invoke() {
        // lazily creates the shared FirebaseAnalytics instance
        if (shared == null) {
            // Double-checked locking on the volatile field. The second null check inside LOCK
            // keeps two racing callers from both calling getInstance.
            synchronized (LOCK) {
                if (shared == null) {
                    shared = FirebaseAnalytics.getInstance(LanguageSettings.application);
                }
            }
        }
        FirebaseAnalytics p = shared;
            Intrinsics.checkNotNull(p);


               kotlin.Pair  [] bundles = new kotlin.Pair[2];
        ChannelConfig    config  = LanguageSettings.config;
        // Before BeeApp has set the config, the channel is BeeApp's default one.
        if (config == null) {
            config = new ChannelConfig("android");
        }
        bundles[0] =    new    kotlin.Pair<>("channel",config.channel );
        String language = LanguageSettings.getLanguage();
        Object country = LanguageSettings.country.getValue();
        Intrinsics.checkNotNullExpressionValue(country, "<get-country>(...)");
        // Unlike AnalyticsParams, which keeps language and country as separate entries, this joins
        // them, so en and US give en-US.
        bundles[1] =    new    kotlin.Pair<>("language",
                                      language
                                      +'-'+
                                       ((String) country));


            Bundle bundle = androidx.core.os.BundleKt.bundleOf(bundles);
            // This runs on every invoke, including invokes where shared already existed.
            p.setDefaultEventParameters(bundle);
            return p;
    }

    public AnalyticsInitializer() {
        super(0);
    }

    static final public AnalyticsInitializer INSTANCE;

    private static final Object LOCK = new Object();
    private static volatile FirebaseAnalytics shared;

    static {
        INSTANCE=new AnalyticsInitializer();
    }
}
