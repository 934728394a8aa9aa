package app.node;

import kotlin.coroutines.Continuation;

/**
 * Resume state for AppStore.blockLoadConfig, keeping the result and step between suspensions.
 */
@s9.e_2(c = "com.valtavo.bee.util.AppStore", f = "DataStore.kt", l = 205, m = "blockLoadConfig")
final public class BlockLoadConfigState extends s9.c_2 {

    public final AppStore owner;

    public BlockLoadConfigState(AppStore owner, Continuation<? super BlockLoadConfigState> continuation) {
        super((Continuation) continuation);
        this.owner=owner;
    }

    public Object result; public int label;

    @Override
    final    public    Object n(Object obj) {
        result=obj;
        // The sign bit marks a resumed call so blockLoadConfig continues from the saved step.
        label|=Integer.MIN_VALUE;

        return AppStore.blockLoadConfig(owner,    this);
    }
}
