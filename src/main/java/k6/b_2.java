package k6;

import android.view.View;

import kotlin.ResultKt;

/** R8's merged class in this code for the view-binding lookup and kotlin.ResultKt; hands on to them. */
public final class b_2 {
    private b_2() {
    }

    public static <T extends View> T j(View root, int id) {
        return root.findViewById(id);
    }

    public static void D(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
