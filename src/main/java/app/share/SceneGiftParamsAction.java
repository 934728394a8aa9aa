/*
 * Fills an analytics event's parameters with the scene and a with_gift flag derived from noGift.
 */
package app.share;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SceneGiftParamsAction extends Lambda implements Function1 {
    public final String scene;
    public final boolean noGift;

    public SceneGiftParamsAction(String scene, boolean noGift) {
        super(1);
        this.scene = scene;
        this.noGift = noGift;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "$this$onEvent");
        map.put("scene", this.scene);
        // The flag is inverted: noGift false gives "1", and noGift true gives "0".
        map.put("with_gift", String.valueOf(!this.noGift ? 1 : 0));
        return Unit.INSTANCE;
    }
}
