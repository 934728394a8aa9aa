/*
 * Holds the suspended state named in its DebugMetadata as VPNProxyList.syncProxyDelayTime: the
 * last resume value and a label. On resumption it calls owner.healthCheckAndPost with itself so
 * that function can continue from the saved label.
 */
package app.node;

import com.valtavo.bee.util.VPNProxyList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "com.valtavo.bee.util.VPNProxyList",
   f = "VPNLiveData.kt",
   l = {206},
   m = "syncProxyDelayTime"
)
public final class SyncProxyDelayTimeContinuation extends ContinuationImpl {
   public VPNProxyList proxyList;
   public Object result;
   public int label;
   public final VPNProxyList owner;

   public SyncProxyDelayTimeContinuation(VPNProxyList owner, Continuation<? super SyncProxyDelayTimeContinuation> continuation) {
      super((Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption of the suspended function.
      this.label |= Integer.MIN_VALUE;
      return this.owner.healthCheckAndPost(this);
   }
}
