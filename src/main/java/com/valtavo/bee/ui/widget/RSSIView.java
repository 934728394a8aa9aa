/*
 * Draws five signal bars whose colour and number of lit bars follow a delay value. onLayout
 * derives the bar geometry from the view size, setDelayTime sets the colour and level and requests
 * a redraw, and onDraw renders the bars from those fields.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class RSSIView extends View {

    public final Lazy niceColor;
    public final Lazy badColor;
    public final Lazy terribleColor;
    public final Lazy paint;
    public final Lazy dpUnit;

    public float bottom;
    public float barOffset;
    public float barWidth;
    public float unit;

    /**
     * Bar i is drawn opaque when i*20 is below this value; the default of 10 lights only the first
     * bar.
     */
    public int signalLevel = 10;
    public int delayTime = 50;

    public RSSIView(Context context, AttributeSet attr) {
        super(context, attr, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        niceColor = LazyKt.lazy(new NiceColorSource(context));
        badColor = LazyKt.lazy(new BadColorSource(context));
        terribleColor = LazyKt.lazy(new TerribleColorSource(context));
        paint = LazyKt.lazy(new PaintSource(this));
        dpUnit = LazyKt.lazy(new DpSource(context));
    }

    public static final int niceColorOf(RSSIView view) {
        return view.getColorNice();
    }

    private final int getColorNice() {
        return ((Number) niceColor.getValue()).intValue();
    }

    private final int getColorBad() {
        return ((Number) badColor.getValue()).intValue();
    }

    private final int getColorTerrible() {
        return ((Number) terribleColor.getValue()).intValue();
    }

    private final Paint getMPaint() {
        return (Paint) paint.getValue();
    }

    private final float getDp1() {
        return ((Number) dpUnit.getValue()).floatValue();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // barWidth stays 0 until onLayout accepts the size, so nothing is drawn before then.
        if (barWidth <= 0) return;
        if (canvas != null) {
            float d = (bottom - barOffset) / 5;
            float b = barWidth / 2;
            // Bars are centred 4 units apart starting at 1.5 units, which fills the 19-unit width,
            // and bar i's top rises by i*d above bottom - barOffset. Example: a width of 190 and
            // height of 140 give unit 10, barWidth 30, bottom 110, barOffset 0 and d 22, with tops
            // at 110, 88, 66, 44 and 22.
            for (int i = 0; i < 5; i++) {
                if (i > 0) {
                    b += barWidth + unit;
                }
                getMPaint().setAlpha((i * 20) < signalLevel ? 255 : 127);
                float l = bottom - (i * d + barOffset);
                canvas.drawLine(b, l, b, bottom + barWidth / 2, getMPaint());
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry updates only for views at least as wide as they are tall and at least nine
        // dpUnit values wide; otherwise the previous values stay.
        if (getWidth() >= getHeight() && getWidth() >= 3 * 3 * getDp1()) {
            unit = (float) getWidth() / 19;
            barWidth = 3 * unit;
            getMPaint().setStrokeWidth(barWidth);
            this.bottom = getHeight() - barWidth;
            barOffset = ((float) getHeight()) * 3 / 14 - barWidth;
        }
    }

    public final int getDelayTime() {
        return delayTime;
    }

    public final void setDelayTime(int value) {
        delayTime = value;

        // A value below 500 gives the nice colour, below 1000 the bad colour, and otherwise the
        // terrible colour. Example: 250 sets signalLevel to 75 and lights bars 0 to 3, while 1000
        // or more gives 0 and lights none.
        getMPaint().setColor(value < 500 ? getColorNice() : (value < 1000 ? getColorBad() : getColorTerrible()));

        signalLevel = Math.max(0, 100 - (value / 10));

        invalidate();
    }
}
