/*
 * Fills an analytics event's parameters with the scene and a with_gift flag fixed at "0", the
 * counterpart of LaunchPraiseParamsAction's "1".
 */
package app.share;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SceneParamsAction extends Lambda implements Function1 {
    public final String scene;

    public SceneParamsAction(String scene) {
        super(1);
        this.scene = scene;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "$this$onEvent");
        map.put("scene", this.scene);
        map.put("with_gift", "0");
        return Unit.INSTANCE;
    }
}
