/*
 * Handles a failed rule-config request: it logs the ApiException, reports its message (or an empty
 * string) with the rule endpoint path to Analytics.logNetworkError, and resumes the waiting
 * coroutine with null, so the caller receives null instead of an exception.
 */
package app.node;

import android.util.Log;

import vpn.config.RuleConfig;
import app.api.ApiException;
import app.api.Callback;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RuleConfigErrorCallback<T> implements Callback {
   public final Continuation<RuleConfig> continuation;

   public RuleConfigErrorCallback(Continuation<? super RuleConfig> continuation) {
      super();
      this.continuation = (Continuation<RuleConfig>) continuation;
   }

   @Override
   public final void onResult(Object o) {
      Throwable it = (ApiException) o;
      Intrinsics.checkNotNullParameter(it, "it");
      Log.e("ProxyApp", "######. getRuleConfig error", it);
      String errorMessage = it.getMessage();
      if (errorMessage == null) {
         errorMessage = "";
      }

      Analytics.logNetworkError(errorMessage, "/app/v1/setting/area/rule");
      this.continuation.resumeWith(null);
   }
}
