/*
 * Wraps a MaterialShapeDrawable and draws it only while the state set is enabled and also focused,
 * pressed or hovered. The wrapped drawable and the active flag live in a ShapeDrawableState, which
 * also serves as the ConstantState, so drawables built from one state share it until mutate gives
 * this drawable its own copy. State changes arrive through onStateChange, which forwards them to
 * the wrapped drawable and recomputes the active flag, while bounds, alpha, color filter, tint and
 * shape calls pass straight through.
 */
package drawable.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class StatefulShapeDrawable extends Drawable implements Shapeable, TintAwareDrawable {

    /**
     * May be shared with other drawables built from the same constant state; mutate replaces it
     * with a private copy.
     */
    public ShapeDrawableState state;

    public StatefulShapeDrawable(final ShapeDrawableState state) {
        this.state = state;
    }

    @Override
    public final void draw(final Canvas canvas) {
        // Nothing is drawn while inactive, so the shape shows only during interaction.
        if (state.active)
            state.drawable.draw(canvas);
    }

    @Override
    public final ConstantState getConstantState() {
        return state;
    }

    @Override
    public final int getOpacity() {
        // Reports the wrapped drawable's opacity even while draw paints nothing.
        return state.drawable.getOpacity();
    }

    @Override
    public final boolean isStateful() {
        // Returning true makes the framework pass state changes to onStateChange.
        return true;
    }

    @Override
    public final Drawable mutate() {
        // Each call copies the current state, so later changes to this drawable no longer reach
        // drawables that shared the old one.
        this.state = new ShapeDrawableState(state);
        return this;
    }

    @Override
    public final void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        state.drawable.setBounds(bounds);
    }

    @Override
    public final boolean onStateChange(final int[] stateSet) {
        // The result is true if the base class, the wrapped drawable or the active flag reports a
        // change, which tells the caller to redraw.
        boolean stateListsChanged = super.onStateChange(stateSet);
        if (state.drawable.setState(stateSet))
            stateListsChanged = true;
        // determines whether the state is "enabled and interacting" (meaning the user is pressing or hovering over
        // the UI element)
        final boolean active = RippleUtils.isEnabledAndInteracting(stateSet);
        final ShapeDrawableState state = this.state;
        if (state.active != active) {
            state.active = active;
            stateListsChanged = true;
        }
        return stateListsChanged;
    }

    @Override
    public final void setAlpha(final int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(final ColorFilter filter) {
        state.drawable.setColorFilter(filter);
    }

    @Override
    public final void setShapeAppearanceModel(final ShapeAppearanceModel shapeAppearanceModel) {
        state.drawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public final ShapeAppearanceModel getShapeAppearanceModel() {
        return state.drawable.getShapeAppearanceModel();
    }

    @Override
    public final void setTint(final int tintColor) {
        state.drawable.setTint(tintColor);
    }

    @Override
    public final void setTintList(final ColorStateList tintList) {
        state.drawable.setTintList(tintList);
    }

    @Override
    public final void setTintMode(final PorterDuff.Mode tintMode) {
        state.drawable.setTintMode(tintMode);
    }

    public static final class ShapeDrawableState extends ConstantState {
        public MaterialShapeDrawable drawable;
        public boolean active;

        public ShapeDrawableState(final ShapeDrawableState state) {
            // Builds a new MaterialShapeDrawable from the source's wrapped drawable constant state
            // and carries over the active flag.
            this.drawable = (MaterialShapeDrawable) state.drawable.getConstantState().newDrawable();
            this.active = state.active;
        }

        @Override
        public final int getChangingConfigurations() {
            // No configuration changes are declared for this state.
            return 0;
        }

        @Override
        public final Drawable newDrawable() {
            // Each new drawable gets its own copied state rather than this one.
            return new StatefulShapeDrawable(new ShapeDrawableState(this));
        }

        /**
         * A fresh state starts inactive, so nothing is drawn until the first enabled and
         * interacting state set arrives.
         */
        public ShapeDrawableState(final MaterialShapeDrawable drawable) {
            this.drawable = drawable;
            this.active = false;
        }
    }
}
