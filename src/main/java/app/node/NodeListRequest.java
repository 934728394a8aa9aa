/*
 * Configures the RequestBuilder for the node-list call with a one-hour cache, parameters built
 * from isVip, and success and error callbacks that both resume the same suspended coroutine with a
 * List of ProxyNode. path is not sent here; only the error callback uses it, for reporting.
 */
package app.node;

import kotlin.Unit;
import vpn.config.ProxyNode;
import kotlin.jvm.functions.Function1;
import app.network.RequestBuilder;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.SafeContinuation;

public final class NodeListRequest extends Lambda implements Function1 {
   public final boolean isVip;
   public final Continuation<List<ProxyNode>> continuation;
   public final String path;

   public NodeListRequest(String path, Continuation continuation, boolean isVip) {
      super(1);
      this.isVip = isVip;
      this.continuation = continuation;
      this.path = path;
   }

   @Override
   public final Object invoke(Object o) {
      RequestBuilder builder = (RequestBuilder) o;
      Intrinsics.checkNotNullParameter(builder, "$this$getAsync");
      // Responses are cached for one hour.
      builder.setCacheTime(TimeUnit.HOURS.toMillis(1L));
      builder.setParams(new VipQueryParams(this.isVip));
      Continuation<List<ProxyNode>> continuation = this.continuation;
      builder.onSuccess(new NodeListSuccessCallback<>(continuation));
      builder.onError(new NodeListErrorCallback<>(this.path, continuation, this.isVip));
      return Unit.INSTANCE;
   }
}
