/*
 * Wraps one scrollable child placed inside a ViewPager2 so that drags along the pager's axis go to
 * the child while it can still scroll that way, and to the pager otherwise. On each intercepted
 * touch it finds the nearest ViewPager2 ancestor, checks the first child's scrollability along the
 * pager's orientation, and toggles whether ancestors may intercept. lastX and lastY carry the down
 * position into later move events.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollableHost extends FrameLayout {
    public float lastX;
    public float lastY;
    public int touchSlop;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Minimum travel, in pixels, before a move counts as a drag.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private final View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private final ViewPager2 getParentViewPager() {
        ViewParent viewParent = getParent();
        View view = (viewParent instanceof View) ? (View) viewParent : null;
        // Walk up the view hierarchy until a pager or a non-view parent is reached
        while (view != null && !(view instanceof ViewPager2)) {
            viewParent = view.getParent();
            view = (viewParent instanceof View) ? (View) viewParent : null;
        }
        return (view instanceof ViewPager2) ? (ViewPager2) view : null;
    }

    public final boolean canScrollInDirection(int orientation, float direction) {
        // Scroll direction is the opposite of finger movement: a positive dx of 30 gives sign -1,
        // which asks whether the child can scroll toward its start. Only horizontal and vertical
        // orientations are accepted.
        int sign = -((int) Math.signum(direction));
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL: {
                View child = this.getChild();
                return child != null && child.canScrollHorizontally(sign);
            }
            case ViewPager2.ORIENTATION_VERTICAL: {
                View child = this.getChild();
                return child != null && child.canScrollVertically(sign);
            }
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // With no pager ancestor, or with a child that cannot scroll either way, events pass
            // through untouched.
            if (canScrollInDirection(orientation, -1.0f) || canScrollInDirection(orientation, 1.0f)) {

                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    this.lastX = e.getX();
                    this.lastY = e.getY();
                    // On down, ancestors are told not to intercept, so the child gets the start of
                    // the gesture before its direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = e.getX() - this.lastX;
                    float dy = e.getY() - this.lastY;
                    boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Movement along the pager's axis counts at half weight, which biases toward
                    // the cross direction: in a horizontal pager, dx 40 and dy 30 become 20 and
                    // 30, so the gesture is treated as vertical.
                    float scale = isVpHorizontal ? 0.5f : 1.0f;
                    float scaledDx = Math.abs(dx) * scale;
                    float scale2 = isVpHorizontal ? 1.0f : 0.5f;
                    float scaledDy = Math.abs(dy) * scale2;
                    if (scaledDx > this.touchSlop || scaledDy > this.touchSlop) {
                        boolean horizontal = isVpHorizontal;
                        // A gesture across the pager's axis lets ancestors intercept again; a
                        // gesture along the axis stays with the child only while it can still
                        // scroll in the drag direction.
                        if (horizontal == (scaledDy > scaledDx)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            if (!canScrollInDirection(orientation, isVpHorizontal ? dx : dy)) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                }
            }
        }
        // The host itself never intercepts; it only adjusts what its ancestors may do.
        return super.onInterceptTouchEvent(e);
    }
}
