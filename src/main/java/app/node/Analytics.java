/*
 * Sends analytics events both to the EventLock log and to Firebase Analytics. In logEvent, the
 * caller's block fills a parameter map, and the shared eventParams (channel, language, country)
 * are merged over it. The map is then logged and copied into a Bundle of strings. logSimpleEvent
 * sends the key alone. Both lazy fields are first built on the first event; the Firebase instance
 * also receives default parameters from AnalyticsInitializer. logNetworkError builds the same
 * error and interface_path entries that NetworkErrorParams does.
 */
package app.node;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.telemetry.EventLock;

import device.DeviceInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

final public class Analytics{


    /**用来记录统计相关事件的**/
        final static public void         logEvent      (String key, final kotlin.jvm.functions.Function1 block) {
        EventLock.log("Analytics. onEvent. key = " + key);

            LinkedHashMap result = new LinkedHashMap();

            block.invoke(result);
            // putAll runs after the block, so a caller key equal to channel, language or country
            // is replaced by the shared value.
            result .putAll((Map)((Map) eventParams.getValue()) );

            EventLock.logWithParams(key, result);


                FirebaseAnalytics p = (FirebaseAnalytics)   (analytics.getValue());
               final    Bundle b=new Bundle(0);

                for (Map.Entry entry : ((Set<Map.Entry>) result.entrySet())  ) {
                    // Values must be Strings, since each key and value is cast before putString.
                    b.putString(  (String)  entry  .getKey() , (String   )  entry.getValue());
                    EventLock                .log("Analytics. onEvent. param " + (String) entry.getKey() + " = " + (String) entry.getValue());
                }

           p.logEvent(key, b);

    }
  final static    public void logSimpleEvent(final String key) {
        EventLock.log("Analytics. onEvent. key = " + key);
        // The shared parameters are only logged here. Firebase gets null parameters, so this event
        // carries only the defaults set by AnalyticsInitializer.
        EventLock.logWithParams(key, (Map)((Map)eventParams.getValue()));

        ((FirebaseAnalytics)   (analytics.getValue())).logEvent(key, null);



    }

    final public    static    void logNetworkError  (String errorMessage,   final String interfacePath)   {
            Intrinsics.checkNotNullParameter(interfacePath, "path");

            class Message extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

                Message() {
                    super(1);
                }

                 @Override
                 public Object invoke(Object params) {
                    Map p = (Map) params;
                    Intrinsics.checkNotNullParameter(p, "$this$onEvent");


                    String ipAddress=AppSettings.instance.getIpAddress();
                                                       // The text reads [ip][suffix+path]message. Suffix
                                                       // and path are joined with no separator, so suffix
                                                       // s, path /p and message m give [ip][s/p]m.
                                                       StringBuilder builder = new StringBuilder("[");
                           builder.append(ipAddress);

                                  builder.append("][");
                                  builder.append(DeviceInfo.getSuffix() );
                                  builder.append(interfacePath  );
                                  builder.append(  "]" );
                                  builder.append(errorMessage);
                                  p.put("error", builder.toString() );


                                  p.put("interface_path", interfacePath);



                    kotlin.Unit        u=kotlin.Unit.INSTANCE;

                    return u;
                }
            }

                kotlin.jvm.functions.Function1 v=        new Message();

                logEvent("network_error",v);
    }

    /** Same as logEvent(key, block). */
    final public static void onEvent(String key, kotlin.jvm.functions.Function1<? super Map<String, String>, kotlin.Unit> block) {
        logEvent(key, block);
    }

    final public static kotlin.Lazy eventParams;

    final public static kotlin.Lazy analytics;

    static {

        AnalyticsParams analyticsParams = AnalyticsParams.INSTANCE;
        // Both are lazy, so settings and Firebase are first touched on the first event, not when
        // this class loads.
        eventParams = kotlin.LazyKt.lazy(analyticsParams);

        AnalyticsInitializer analyticsInitializer = AnalyticsInitializer.INSTANCE;
        analytics     = kotlin.LazyKt.lazy(analyticsInitializer);
    }
}
