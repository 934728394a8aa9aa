package com.valtavo.bee.ui.widget;

import android.graphics.Paint;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of RSSIView's bar paint: anti-aliased round-capped strokes (width set on layout). */
public final class PaintSource extends Lambda<Paint> implements Function0<Paint> {
    public final View view;

    public PaintSource(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Paint invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Round caps extend each bar by half the stroke width at both ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }
}
