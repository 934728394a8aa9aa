/*
 * Parameter block for Analytics.logEvent that describes a failed request. It adds an error entry
 * built from the IP, device suffix, path and message, plus an interface_path entry. It mirrors the
 * block in Analytics.logNetworkError but takes the path and message as constructor fields.
 */
package app.node;

import device.DeviceInfo;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final public class NetworkErrorParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1  {

    @Override
    final public   Object invoke(Object obj)   {
             Map   parameters = (Map) obj;

             Intrinsics.checkNotNullParameter(parameters, "$this$onEvent");

            String ipAddress=AppSettings.instance.getIpAddress();
            StringBuilder builder = new StringBuilder("[");
            builder.append(ipAddress            );

            builder.append("][");
            builder.append (DeviceInfo.getSuffix() );
            // No separator is added between suffix and path, so suffix s, path /p and message m
            // give [ip][s/p]m.
            builder.append(interfacePath   );
            builder.append(  "]" );
            builder.append(errorMessage);
            parameters.put("error", builder.toString() );


            parameters.put("interface_path", interfacePath);




        return  Unit.INSTANCE;
    }

    final public   String    interfacePath ;
    final public   String    errorMessage  ;


  public NetworkErrorParams(String interfacePath, String errorMessage) {
        super(1);
        this.interfacePath = interfacePath;
        this.errorMessage = errorMessage;
    }
}
