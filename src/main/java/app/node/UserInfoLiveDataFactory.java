package app.node;

/**
 * Builds the live data for the proxy, starting from the stored value, which may be null.
 */
final public class UserInfoLiveDataFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    final public   Object invoke() {

        return new androidx.lifecycle.MutableLiveData<>(  UserInfoManager.getUser());
    }

    public UserInfoLiveDataFactory() {
        super(0);
    }

    final static public UserInfoLiveDataFactory INSTANCE;

    static {
        INSTANCE=new UserInfoLiveDataFactory();
    }


}
