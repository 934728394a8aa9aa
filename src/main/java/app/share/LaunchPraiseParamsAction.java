package app.share;

import java.util.Map;

import core.Unit;
import functions.Function1;
import lang.Intrinsics;
import lang.LambdaBase;

/**
 * Same keys as SceneParamsAction, but with_gift is fixed at "1".
 */
public final class LaunchPraiseParamsAction extends LambdaBase implements Function1 {
    public final String scene;

    public LaunchPraiseParamsAction(String str) {
        super(1);
        this.scene = str;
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
