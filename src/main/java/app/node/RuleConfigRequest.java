package app.node;

import base.Unit;
import vpn.config.RuleConfig;
import functions.Function1;
import http.RequestBuilder;
import kotlin.coroutines.Continuation;
import runtime.Intrinsics;
import runtime.LambdaBase;
import suspending.SafeContinuation;

/**
 * Attaches callbacks for the rule request; both share the continuation, and no cache time or
 * parameters are set.
 */
public final class RuleConfigRequest extends LambdaBase implements Function1 {
   public final Continuation<RuleConfig> continuation;

   public RuleConfigRequest(SafeContinuation continuation) {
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
