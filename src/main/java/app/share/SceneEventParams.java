/*
 * Supplies event parameters by writing the scene captured at construction into the map it
 * receives, under the key scene.
 */
package app.share;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SceneEventParams extends Lambda implements Function1 {
    public final String scene;

    public SceneEventParams(String scene) {
        super(1);
        this.scene = scene;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null map fails this check before anything is written.
        Intrinsics.checkNotNullParameter((Map) obj, "$this$onEvent");
        ((Map)obj).put("scene", scene);
        return Unit.INSTANCE;
    }
}
