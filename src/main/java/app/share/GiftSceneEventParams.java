package app.share;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Adds the scene and a with_gift flag to an event parameter map. The map must not be null.
 */
public final class GiftSceneEventParams extends Lambda implements Function1 {
    public final String scene;
    public final boolean withGift;

    public GiftSceneEventParams(String scene, boolean withGift) {
        super(1);
        this.scene = scene;
        this.withGift = withGift;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Map) obj, "$this$onEvent");
        ((Map)obj).put("scene", scene);
        ((Map)obj).put("with_gift", String.valueOf(!withGift ? 1 : 0));
        return Unit.INSTANCE;
    }
}
