/*
 * Turns a successful rule-config response into a RuleConfig for the waiting coroutine by parsing
 * the rule string of the wrapped RuleData through JsonMapper.fromJson.
 */
package app.node;

import android.text.TextUtils;

import com.valtavo.bee.network.model.DataNoWrapper;

import vpn.config.RuleConfig;
import vpn.config.RuleData;
import app.api.Callback;
import json.JsonMapper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RuleConfigSuccessCallback<T> implements Callback {
   public final Continuation<RuleConfig> continuation;

   public RuleConfigSuccessCallback(Continuation<? super RuleConfig> continuation) {
      this.continuation = (Continuation<RuleConfig>) continuation;
   }

   @Override
   public final void onResult(Object o) {
      DataNoWrapper it = (DataNoWrapper) o;
      Intrinsics.checkNotNullParameter(it, "it");
      RuleData data = (RuleData) it.getData();
      String rule = data != null ? data.getRule() : null;

      // TextUtils.isEmpty is true for both null and "", so missing data, a null rule and an empty
      // rule all resume with null, the same result as a failed request.
      if (!TextUtils.isEmpty(rule)) {
         Object ruleData = it.getData();
         Intrinsics.checkNotNull(ruleData);
         rule = ((RuleData) ruleData).getRule();
         Continuation<RuleConfig> continuation = this.continuation;
         continuation.resumeWith(JsonMapper.fromJson(rule, Reflection.getOrCreateKotlinClass(RuleConfig.class)));
      } else {
         this.continuation.resumeWith(null);
      }
   }
}
