package app.node;

import config.AppConfig;
import config.LanguageSettings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the channel, language and country params added to every analytics event.
 */
final public class AnalyticsParams extends y9.f_2 implements x9.a_2 {

    final public static AnalyticsParams INSTANCE;

    static {
        INSTANCE   =new AnalyticsParams ();

    }


    @Override
    final public Object d() {

       n9.d_2[] pairs= new n9.d_2[3];
                LanguageSettings settings = LanguageSettings.INSTANCE;
                AppConfig        config   = LanguageSettings.config;
                // Fails the same way as AnalyticsInitializer if config isn't loaded yet.
                if (config == null) {
                    y9.e_2.l("config");
                    throw null;
                }
                String           suffix = config.channel;
                n9.d_2   devicePairing =     new n9.d_2<>("channel",   suffix) ;

               pairs[0] = devicePairing;
        String language   = LanguageSettings.getLanguage();
              suffix = language;
              devicePairing = new     n9.d_2<>     ("language", suffix);
                   pairs[1] = devicePairing;



        n9.g_2 humanity = LanguageSettings.country;         Object     object     = humanity.getValue();
             y9.e_2.e(object, "<get-country>(...)");


             suffix = (String)object;
             devicePairing =  new n9.d_2<>("country",suffix);
             pairs[2] = devicePairing;


                         Map     map;
        // A LinkedHashMap keeps the three params in channel, language, country order.
        map=new LinkedHashMap (k6.b_2.s(3) );

                    int                         index           =0;
                    while (index < 3) {       n9.d_2 pair     =pairs[index];

                    map.put (pair.p, pair.q );

                                                 index       +=1;
                   }

            return map;
    }

    public AnalyticsParams() {
        super(0);
    }
}
