package vpn.config;

import com.valtavo.bee.R;

/**
 * Factory for the standard route mode.
 */
public final class StandardRouteModeFactory extends y9.f_2 implements x9.a_2 {
    public static final StandardRouteModeFactory INSTANCE;

    static {
        StandardRouteModeFactory standardRouteModeFactory = new StandardRouteModeFactory();
        INSTANCE = standardRouteModeFactory;
    }

    public StandardRouteModeFactory() {
        super(0);
    }

    @Override
    public final Object d() {
        // Returns a new RouteMode on every call, using the standard icon and the title looked up
        // from string resources.
        return new RouteMode(
                R.mipmap.ic_home_route_standard_small,
                f4.EmailValidator.getString(R.string.standard_mode)
        );
    }
}
