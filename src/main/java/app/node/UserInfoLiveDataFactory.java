package app.node;

/**
 * Builds the live data for the proxy, starting from the stored value, which may be null.
 */
final public class UserInfoLiveDataFactory extends y9.f_2 implements x9.a_2 {

    @Override
    final public   Object d() {

        return new androidx.lifecycle.s_2<>(  UserInfoManager.getUser());
    }

    public UserInfoLiveDataFactory() {
        super(0);
    }

    final static public UserInfoLiveDataFactory INSTANCE;

    static {
        INSTANCE=new UserInfoLiveDataFactory();
    }


}
