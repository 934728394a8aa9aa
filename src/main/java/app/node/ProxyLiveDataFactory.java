/*
 * Supplies the initial value of ProxyManager's lazy proxyLiveData: a new MutableLiveData holding
 * the proxy stored when it is first requested, which may be null.
 */
package app.node;

final public class ProxyLiveDataFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    @Override
    final public   Object invoke() {

        return new androidx.lifecycle.MutableLiveData<>(  ProxyManager.getProxy());
    }

    public ProxyLiveDataFactory() {
        super(0);
    }

    final static public ProxyLiveDataFactory INSTANCE;

    static {
        INSTANCE=new ProxyLiveDataFactory();
    }


}
