/*
 * No-argument Kotlin function object that builds the standard-mode RouteMode from the small
 * standard-route icon and a localized title; RouteMode.STANDARD_MODE wraps its shared INSTANCE in
 * a lazy value.
 */
package vpn.config;

import com.valtavo.bee.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settings.LanguageSettings;

public final class StandardRouteModeFactory extends Lambda implements Function0 {
    public static final StandardRouteModeFactory INSTANCE;

    static {
        INSTANCE = new StandardRouteModeFactory();
    }

    public StandardRouteModeFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RouteMode(
                R.mipmap.ic_home_route_standard_small,
                LanguageSettings.getString(R.string.standard_mode)
        );
    }
}
