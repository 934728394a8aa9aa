/*
 * Each invoke converts one dp to pixels using the stored Context's display metrics, returning a
 * boxed Float.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of one dp in pixels for RSSIView. */
public final class DpSource extends Lambda<Float> implements Function0<Float> {
    public final Context context;

    public DpSource(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Float invoke() {
        // COMPLEX_UNIT_DIP multiplies by the display density, e.g. 1 dp gives 2.0 px at density
        // 2.0 and 2.625 px at 2.625.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics());
    }
}
