package vpn.config;

import com.valtavo.bee.R;

/**
 * Factory for the intelligent route mode.
 */
public final class AutoRouteModeFactory extends y9.f_2 implements x9.a_2 {
    public static final AutoRouteModeFactory INSTANCE;

    static {
        AutoRouteModeFactory autoRouteModeFactory = new AutoRouteModeFactory();
        INSTANCE = autoRouteModeFactory;
    }

    public AutoRouteModeFactory() {
        super(0);
    }

    @Override
    public final Object d() {
        // Returns a new RouteMode on every call, with the title looked up from string resources.
        return new RouteMode(
                R.mipmap.ic_home_route_auto_small,
                f4.EmailValidator.getString(R.string.intelligent_mode)
        );
    }
}
