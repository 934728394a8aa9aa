package app.node;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;
import config.LanguageSettings;

/**
 * Creates the shared FirebaseAnalytics on first use and sets default event params for channel and
 * language.
 */
final public class AnalyticsInitializer extends y9.f_2 implements x9.a_2 {

    @Override
    final public  Object d() {
        FirebaseAnalytics cached = o6.a_2.a;
        // lazily creates the shared FirebaseAnalytics instance
        if (o6.a_2.a == null) {
            // Checked again inside the lock so two threads can't both create the instance.
            synchronized (o6.a_2.b) {
                if (o6.a_2.a == null) {
                    k6.e_2 firebaseApp = k6.e_2.b();
                    firebaseApp.a();
                    o6.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                }
            }
        }
        FirebaseAnalytics p = o6.a_2.a;
            y9.e_2.c(p);


               n9.d_2  [] bundles = new n9.d_2[2];
        LanguageSettings settings  = LanguageSettings.INSTANCE;
        AppConfig        config  = LanguageSettings.config;
        // Throws if the language settings have no config yet, so this needs config loaded first.
        if (config == null) {
            y9.e_2.l("config");
            throw null;
        }
        bundles[0] =    new    n9.d_2<>("channel",config.channel );
        String language = LanguageSettings.getLanguage();
        Object country = LanguageSettings.country.getValue();
        y9.e_2.e(country, "<get-country>(...)");
        // Language and country are joined with a dash, so "en" and "US" give "en-US".
        bundles[1] =    new    n9.d_2<>("language",
                                      language
                                      +'-'+
                                       ((String) country));


            Bundle bundle = f4.a_2.i(bundles);
            p4.k1_2 impl = p.a;
            impl.b(new p4.v0_2(impl, bundle, 1));
            return p;
    }

    public AnalyticsInitializer() {
        super(0);
    }

    static final public AnalyticsInitializer INSTANCE;

    static {
        INSTANCE=new AnalyticsInitializer();
    }
}
