/*
 * No-argument Kotlin function object that builds the intelligent-mode RouteMode from the small
 * auto-route icon and a localized title; RouteMode.AUTO_MODE wraps its shared INSTANCE in a lazy
 * value.
 */
package vpn.config;

import com.valtavo.bee.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import settings.LanguageSettings;

public final class AutoRouteModeFactory extends Lambda implements Function0 {
    public static final AutoRouteModeFactory INSTANCE;

    static {
        INSTANCE = new AutoRouteModeFactory();
    }

    public AutoRouteModeFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RouteMode(
                R.mipmap.ic_home_route_auto_small,
                LanguageSettings.getString(R.string.intelligent_mode)
        );
    }
}
