/*
 * Horizontal row showing one proxy node: its picture, its name, a signal-bar view and a delay
 * text. The constructor inflates the row and binds its four views, throwing if any is missing.
 * setVpnRoute fills everything from a node, and updateDelay refreshes only the delay parts.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.bee.R;

import app.utils.ImageLoader;


import databinding.VpnRouteItemBinding;

import vpn.config.ProxyNode;

import kotlin.jvm.internal.Intrinsics;

public final class VpnRouteItem extends LinearLayout {
    public final VpnRouteItemBinding binding;
    public ProxyNode vpnRoute;

    public VpnRouteItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_route_item, this);
        // Lookups run in the order delay, icon, signal view, title, and i ends up naming the first
        // missing ID.
        int i = R.id.vpn_delay;
        TextView delayView = this.findViewById(i);
        if (delayView == null) {
        } else {
            i = R.id.vpn_icon;
            ImageView iconView = this.findViewById(i);

            if (iconView == null) {
            } else {
                i = R.id.vpn_signal_view;
                RSSIView rssiView = this.findViewById(i);

                if (rssiView == null) {
                } else {
                    i = R.id.vpn_title;
                    TextView titleView = this.findViewById(i);

                    if (titleView == null) {
                    } else {
                        this.binding = new VpnRouteItemBinding(this, delayView,
                                iconView, rssiView, titleView);
                        return;
                    }
                }
            }
        }
        Resources resources = this.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(i)));
    }

    public final void setVpnRoute(ProxyNode node) {
        // A null node only clears the field; the displayed views keep the previous node's content.
        this.vpnRoute = node;
        if (node != null) {
            // The picture is loaded only for a non-empty URL; otherwise the icon keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(node.getPictureUrl())) {
                ImageView imageView = binding.icon;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.vpnIcon");
                ImageLoader.load(imageView, node.getPictureUrl());
            }

            binding.title.setText(node.getName());

            // The node's delay is divided by 5 before display. Example: 1200 becomes 240, which
            // shows as "240ms" and gives the signal view level 76 and its nice colour. A result of
            // 0, a negative result or one above Short.MAX_VALUE shows "--".
            int i = node.delay / 5;
            binding.signalView.setDelayTime(i);

            binding.delay.setText((1 <= i && i <= Short.MAX_VALUE) ? (i + "ms")
                    : "--");
        }
    }

    /** Refreshes only the signal bars and the delay text, with the same rule as setVpnRoute. */
    public final void updateDelay(int latency) {
        // The given latency is not stored in vpnRoute, so getVpnRoute still returns the node with
        // its original delay.
        int i = latency / 5;
        binding.signalView.setDelayTime(i);
        binding.delay.setText((1 <= i && i <= Short.MAX_VALUE) ? (i + "ms") : "--");
    }

    public final ProxyNode getVpnRoute() {
        return this.vpnRoute;
    }
}
