/*
 * Turns a successful node-list response into the List of ProxyNode that resumes the waiting
 * coroutine. The content string inside the wrapped data is decoded by ResponseReader and parsed
 * through JsonMapper with NodeListTypeToken. When data or content is missing, the coroutine gets
 * an empty list, the same value the error path gives.
 */
package app.node;

import com.valtavo.bee.network.model.DataNoWrapper;

import kotlin.collections.EmptyList;
import vpn.config.VpnRouteDataContent;
import vpn.config.ProxyNode;
import app.api.Callback;
import java.util.List;
import json.JsonMapper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.api.ResponseReader;

public final class NodeListSuccessCallback<T> implements Callback {
   public final Continuation<List<ProxyNode>> continuation;

   public NodeListSuccessCallback(Continuation<? super List<ProxyNode>> continuation) {
      this.continuation = (Continuation<List<ProxyNode>>) (Continuation) continuation;
   }

   @Override
   public final void onResult(Object o) {
      DataNoWrapper it = (DataNoWrapper) o;
      Intrinsics.checkNotNullParameter(it, "it");
      VpnRouteDataContent data = (VpnRouteDataContent) it.getData();
      String content;
      // Data and content must both be non-null to parse; if either is null, control falls through
      // to the empty-list resume below.
      if (data != null) {
         content = data.getContent();
         if (content != null) {
            Continuation<List<ProxyNode>> continuation = this.continuation;
            String decoded = ResponseReader.decodeContent(content);
            List nodes = (List) JsonMapper.fromJsonType(decoded, new NodeListTypeToken());
            continuation.resumeWith(nodes);
            return;
         }
      }

      this.continuation.resumeWith(EmptyList.INSTANCE);
   }
}
