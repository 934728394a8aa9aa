/*
 * Each invoke looks up R.color.signal_bad through the stored Context and returns the packed ARGB
 * int boxed as an Integer.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valtavo.bee.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of RSSIView's colour for a bad delay (R.color.signal_bad). */
public final class BadColorSource extends Lambda<Integer> implements Function0<Integer> {
    public final Context context;

    public BadColorSource(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Integer invoke() {
        // ContextCompat.getColor applies the context's theme where the platform allows and throws
        // Resources.NotFoundException for a missing colour.
        return ContextCompat.getColor(context, R.color.signal_bad);
    }
}
