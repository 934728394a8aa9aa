/*
 * Lazy initializer behind Analytics.eventParams. It builds the channel, language and country map
 * that Analytics merges into every logEvent and logs with logSimpleEvent. The values are read
 * once, when the lazy is first used, so the map keeps the settings of that moment.
 */
package app.node;

import settings.ChannelConfig;
import settings.LanguageSettings;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

final public class AnalyticsParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final public static AnalyticsParams INSTANCE;

    static {
        INSTANCE   =new AnalyticsParams ();

    }


    @Override
    final public Object invoke() {

       kotlin.Pair[] pairs= new kotlin.Pair[3];
                ChannelConfig    config   = LanguageSettings.config;
                // Before BeeApp has set the config, the channel is BeeApp's default one.
                if (config == null) {
                    config = new ChannelConfig("android");
                }
                String           suffix = config.channel;
                kotlin.Pair   devicePairing =     new kotlin.Pair<>("channel",   suffix) ;

               pairs[0] = devicePairing;
        String language   = LanguageSettings.getLanguage();
              suffix = language;
              devicePairing = new     kotlin.Pair<>     ("language", suffix);
                   pairs[1] = devicePairing;



        // country is itself lazy. Its value must be non-null; otherwise
        // checkNotNullExpressionValue throws a NullPointerException that names the getter.
        kotlin.Lazy country = LanguageSettings.country;         Object     object     = country.getValue();
             Intrinsics.checkNotNullExpressionValue(object, "<get-country>(...)");


             suffix = (String)object;
             devicePairing =  new kotlin.Pair<>("country",suffix);
             pairs[2] = devicePairing;


                         Map     map;
        // mapCapacity(3) sizes the map for three entries without a rehash. Insertion order stays
        // channel, language, country.
        map=new LinkedHashMap (kotlin.collections.MapsKt.mapCapacity(3) );

                    int                         index           =0;
                    while (index < 3) {       kotlin.Pair pair     =pairs[index];

                    map.put (pair.getFirst(), pair.getSecond() );

                                                 index       +=1;
                   }

            return map;
    }

    public AnalyticsParams() {
        super(0);
    }
}
