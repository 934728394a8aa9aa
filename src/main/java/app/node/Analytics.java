package app.node;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.telemetry.EventLock;

import device.DeviceInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final public class Analytics{


    /**用来记录统计相关事件的**/
        final static public void         logEvent      (String key, final x9.l_2 block) {
        // Sends an event to the local log and Firebase with the block's params plus the shared
        // channel, language and country.
        EventLock.log("Analytics. onEvent. key = " + key);

            LinkedHashMap result = new LinkedHashMap();

            block.b(result);
            // Shared params are added after the block runs, so they replace any block entry with
            // the same key.
            result .putAll((Map)((Map) eventParams.getValue()) );

            EventLock.logWithParams(key, result);


                FirebaseAnalytics p = (FirebaseAnalytics)   (analytics.getValue());
               final    Bundle b=new Bundle(0);

                for (Map.Entry entry : ((Set<Map.Entry>) result.entrySet())  ) {
                    // Every key and value must be a String, or this cast fails for the whole
                    // event.
                    b.putString(  (String)  entry  .getKey() , (String   )  entry.getValue());
                    EventLock                .log("Analytics. onEvent. param " + (String) entry.getKey() + " = " + (String) entry.getValue());
                }

      n9.j_2            unit       =   n9.j_2.a;

           p4.k1_2 impl = p.a;
           impl.b(new p4.e1_2(impl, null, key, b, false));

    }
  final static    public void logSimpleEvent(final String key) {
        EventLock.log("Analytics. onEvent. key = " + key);
        // Same as logEvent without extra params, and no Bundle is passed to Firebase.
        EventLock.logWithParams(key, (Map)((Map)eventParams.getValue()));

        p4.k1_2 impl = ((FirebaseAnalytics)   (analytics.getValue())).a;
    impl.b(new p4.e1_2(impl, null, key, null, false));



    }

    final public    static    void logNetworkError  (String errorMessage,   final String interfacePath)   {
            y9.e_2.f(interfacePath, "path");

            // Builds the error text as "[ip][suffix + path]message", the same format as
            // NetworkErrorParams.
            class Message extends y9.f_2 implements x9.l_2 {

                Message() {
                    super(1);
                }

                 @Override
                 public Object b(Object params) {
                    Map p = (Map) params;
                    y9.e_2.f(p, "$this$onEvent");


                    String humanity=AppStore.instance.getIpAddress2();
                                                       StringBuilder builder = new StringBuilder("[");
                           builder.append(humanity);

                                  builder.append("][");
                                  builder.append(DeviceInfo.getSuffix() );
                                  builder.append(interfacePath  );
                                  builder.append(  "]" );
                                  builder.append(errorMessage);
                                  p.put("error", builder.toString() );


                                  p.put("interface_path", interfacePath);



                    n9.j_2        u=n9.j_2.a;

                    return u;
                }
            }

                x9.l_2 v=        new Message();

                logEvent("network_error",v);
    }

    final public static n9.g_2 eventParams;

    final public static n9.g_2 analytics;

    static {

        AnalyticsParams analyticsParams = AnalyticsParams.INSTANCE;
        // Both values are built lazily, so config and Firebase are touched only by the first
        // event.
        eventParams = new         n9.g_2<>(analyticsParams);

        AnalyticsInitializer analyticsInitializer = AnalyticsInitializer.INSTANCE;
        analytics     = new n9.g_2<>(analyticsInitializer);
    }
}
