/*
 * Handles a failed node-list request by logging it, reporting it through Analytics.logNetworkError
 * and resuming the waiting coroutine with an empty list, so the caller gets no nodes instead of an
 * exception.
 */
package app.node;

import android.util.Log;

import kotlin.collections.EmptyList;
import vpn.config.ProxyNode;
import app.api.ApiException;
import app.api.Callback;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class NodeListErrorCallback<T> implements Callback {
   public final boolean isVip;
   public final String path;
   public final Continuation<List<ProxyNode>> continuation;

   public NodeListErrorCallback(String path, Continuation continuation, boolean isVip) {
      super();
      this.isVip = isVip;
      this.path = path;
      this.continuation = continuation;
   }

   @Override
   public final void onResult(Object o) {
      Throwable it = (ApiException) o;
      Intrinsics.checkNotNullParameter(it, "it");
      String message = "getNodeList error isVip = " + this.isVip;
      Intrinsics.checkNotNullParameter(message, "message");
      Log.e("ProxyApp", message, it);
      String errorMessage = it.getMessage();
      // A throwable with no message is reported as an empty string.
      if (errorMessage == null) {
         errorMessage = "";
      }

      // path is appended after the endpoint's '?', so it forms the query part of the reported URL.
      Analytics.logNetworkError(errorMessage, new StringBuilder("/app/v1/node/allenc?").append(this.path).toString());
      this.continuation.resumeWith(EmptyList.INSTANCE);
   }
}
