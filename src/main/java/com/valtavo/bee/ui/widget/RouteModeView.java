/*
 * Row that shows a route mode's icon and title, inflated from its own layout into this
 * LinearLayout and given a shared background drawable.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.bee.R;


import databinding.RouteModeBinding;

import vpn.config.RouteMode;

public final class RouteModeView extends LinearLayout {
    public final RouteModeBinding binding;
    public RouteMode routeMode;

    public RouteModeView(Context context) {
        // Flags 14 and 12 decide whether the attribute set is kept: bit 2 is set in 14, so this
        // constructor passes null attributes, and it is clear in 12, so the next constructor keeps
        // them.
        this(context, null, 14);
    }

    public RouteModeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 12);
    }

    public RouteModeView(Context context, AttributeSet attributeSet, int flags) {
        super(
                context, (flags & 2) != 0 ? null : attributeSet,
                0, 0
        );
        // Inflating with this view as root attaches the layout's children directly to it, and i
        // tracks the last looked-up ID so that a missing icon or title is named in the exception.
        LayoutInflater.from(context).inflate(R.layout.layout_route_mode, this);
        int i = R.id.route_icon;
        ImageView imageView = this.findViewById(i);
        if (imageView == null) {
        } else {
            i = R.id.route_title;
            TextView textView = this.findViewById(i);
            if (textView != null) {
                this.binding = new RouteModeBinding(this, imageView, textView);
                this.setBackgroundResource(R.drawable.shape_route_mode_bg);
                return;
            }
        }

        Resources resources = this.getResources();

        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(i)));

    }

    public final void setRouteMode(RouteMode routeMode) {

        this.routeMode = routeMode;

        // A null mode clears both the title and the icon instead of leaving the previous mode's
        // content.
        if (routeMode == null) {

            this.binding.title.setText("");

            this.binding.icon.setImageDrawable(null);
        } else {
            this.binding.icon.setImageResource(routeMode.getIconId());

            this.binding.title.setText(routeMode.getTitle());
        }

    }

    public final RouteMode getRouteMode() {
        return this.routeMode;
    }
}
