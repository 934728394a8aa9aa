/*
 * Coroutine continuation for AppSettings.blockLoadConfig. When a suspended call resumes,
 * invokeSuspend stores the result and re-enters blockLoadConfig with this object, which resumes at
 * the step saved in label.
 */
package app.node;

import kotlin.coroutines.Continuation;

/**
 * Resume state for AppSettings.blockLoadConfig, keeping the result and step between suspensions.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.valtavo.bee.util.AppStore", f = "DataStore.kt", l = 205, m = "blockLoadConfig")
final public class BlockLoadConfigState extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final AppSettings owner;

    public BlockLoadConfigState(AppSettings owner, Continuation<? super BlockLoadConfigState> continuation) {
        super((Continuation) continuation);
        this.owner=owner;
    }

    public Object result; public int label;

    @Override
    final    public    Object invokeSuspend(Object obj) {
        result=obj;
        // The set sign bit marks a resumption, so blockLoadConfig reuses this state rather than
        // creating a new one.
        label|=Integer.MIN_VALUE;

        return AppSettings.blockLoadConfig(owner,    this);
    }
}
