/*
 * Configures the RequestBuilder for the rule-config call by attaching success and error callbacks
 * that share one continuation, so either outcome resumes the same suspended caller with a
 * RuleConfig or null. Unlike the node-list request, it sets no cache time and no parameters.
 */
package app.node;

import kotlin.Unit;
import vpn.config.RuleConfig;
import kotlin.jvm.functions.Function1;
import app.network.RequestBuilder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.SafeContinuation;

public final class RuleConfigRequest extends Lambda implements Function1 {
   public final Continuation<RuleConfig> continuation;

   public RuleConfigRequest(Continuation continuation) {
      super(1);
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object o) {
      RequestBuilder builder = (RequestBuilder) o;
      Intrinsics.checkNotNullParameter(builder, "$this$getAsync");
      builder.onSuccess(new RuleConfigSuccessCallback<>(this.continuation));
      builder.onError(new RuleConfigErrorCallback<>(this.continuation));
      return Unit.INSTANCE;
   }
}
