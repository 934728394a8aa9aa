package app.share;

import java.util.Map;

import core.Unit;
import functions.Function1;
import lang.Intrinsics;
import lang.LambdaBase;

/**
 * Event parameters for the praise prompt when no gift is offered; with_gift is fixed at "0".
 */
public final class SceneParamsAction extends LambdaBase implements Function1 {
    public final String scene;

    public SceneParamsAction(String str) {
        super(1);
        this.scene = str;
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
