/*
 * Fills an analytics event's parameter map with the scene it was built with and a with_gift flag
 * fixed at "1". TryPromptPraiseCoroutine uses it for the launch_praise event.
 */
package app.share;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LaunchPraiseParamsAction extends Lambda implements Function1 {
    public final String scene;

    public LaunchPraiseParamsAction(String scene) {
        super(1);
        this.scene = scene;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "$this$onEvent");
        map.put("scene", this.scene);
        map.put("with_gift", "1");
        return Unit.INSTANCE;
    }
}
