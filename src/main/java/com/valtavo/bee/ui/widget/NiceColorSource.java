/*
 * Each invoke resolves R.color.signal_nice through the stored Context and returns the colour as a
 * boxed packed ARGB Integer.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valtavo.bee.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of RSSIView's colour for a nice delay (R.color.signal_nice). */
public final class NiceColorSource extends Lambda<Integer> implements Function0<Integer> {
    public final Context context;

    public NiceColorSource(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Integer invoke() {
        // ContextCompat.getColor honours the context's theme where the platform supports it; an
        // absent colour resource throws Resources.NotFoundException.
        return ContextCompat.getColor(context, R.color.signal_nice);
    }
}
