package app.share;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Adds the scene and a with_gift flag to an event parameter map. The map must not be null. The flag
 * given is PraiseDialog's, true when no gift is offered, as for SceneGiftParamsAction.
 */
public final class GiftSceneEventParams extends Lambda implements Function1 {
    public final String scene;
    public final boolean noGift;

    public GiftSceneEventParams(String scene, boolean noGift) {
        super(1);
        this.scene = scene;
        this.noGift = noGift;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Map) obj, "$this$onEvent");
        ((Map)obj).put("scene", scene);
        ((Map)obj).put("with_gift", String.valueOf(!noGift ? 1 : 0));
        return Unit.INSTANCE;
    }
}
