/*
 * Builds the EmptyLayout binding when its Lazy is first read. It inflates the empty-state layout,
 * attaches it to the given EmptyLayout, and gathers the button, spinner and message views.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.valtavo.bee.R;


import databinding.EmptyLayoutBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class Inflater extends Lambda implements Function0 {

    public final EmptyLayout layout;

    public final Context context;

    @Override
    public final Object invoke() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup viewGroup = layout;
        // Inflating with attachToRoot false still takes layout params from the host, and addView
        // then attaches the view explicitly; the root must be a LinearLayout for the cast below.
        View rootView = inflater.inflate(R.layout.layout_empty, viewGroup, false);
        viewGroup.addView(rootView);
        // i always holds the ID of the last lookup, so when a view is missing the exception names
        // the first one not found, in the order action, loading, message.
        int i = R.id.action;
        AppCompatButton appCompatButton = rootView.findViewById(i);
        if (appCompatButton == null) {
        } else {
            i = R.id.loading;
            ProgressBar progressBar = rootView.findViewById(i);
            if (progressBar == null) {
            } else {
                i = R.id.message;
                TextView textView = rootView.findViewById(i);
                if (textView == null) {
                } else {
                    return new EmptyLayoutBinding((LinearLayout) rootView, appCompatButton, progressBar,
                            textView);
                }
            }
        }
        Resources resources = rootView
                .getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(i)));
    }

    public Inflater(Context context, EmptyLayout emptyLayout) {
        // An arity of zero matches Function0's no-argument invoke.
        super(0);
        this.context = context;
        this.layout = emptyLayout;
    }
}
