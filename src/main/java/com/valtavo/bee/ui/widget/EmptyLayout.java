/*
 * Overlay that stands in for a list's content: it shows a spinner while loading, shows a message
 * with an icon and an optional action button when the list is empty, and hides itself once the
 * list has items. Its child views come from a lazily built binding that is inflated on first
 * access, and the constructor triggers that access while applying the styled attributes. An inner
 * adapter observer recomputes the state after every data change of the adapter passed to
 * setAdapter, so loading ends at the first notification.
 */
package com.valtavo.bee.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.Styleable;

import com.valtavo.bee.R;

import app.vpn.utils.AppUtils;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

import databinding.EmptyLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyLayout extends FrameLayout {
    /**
     * Adapter whose item count decides emptiness; a null adapter counts as zero items.
     */
    public RecyclerView.Adapter<?> adapter;

    public final Observer observer;

    public final Lazy bindingLazy;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Creating the Lazy inflates nothing yet; the first getBinding call below adds the layout
        // as a child of this view.
        bindingLazy = LazyKt.lazy(new Inflater(context, this));
        observer = new Observer();
        TypedArray ta =
                context.obtainStyledAttributes(attrs, Styleable.EmptyLayout);
        Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr\u2026 R.styleable.EmptyLayout)");

        // Styled attribute index 1 supplies the icon drawn above the message; without it the
        // default empty icon is used.
        if (ta.hasValue(1)) {
            getBinding().message.setCompoundDrawablesWithIntrinsicBounds(null,
                    ta.getDrawable(1), null, null);
        } else {
            getBinding().message.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(context, R.mipmap.ic_empty),
                    null, null);
        }
        // Index 2 overrides the message text, and the default empty-message string resource is the
        // fallback.
        if (ta.hasValue(2)) {
            getBinding().message.setText(ta.getText(2));
        } else {
            getBinding().message.setText(R.string.empty_message);
        }
        // Index 0 is the action button's text; when it is absent the text is empty, so updateState
        // hides the button because its length is zero.
        getBinding().action.setText(ta.getText(0));
        ta.recycle();

        // The layout starts in the loading state until the observer reports data.
        updateState(true, false);
    }

    private final EmptyLayoutBinding getBinding() {
        return (EmptyLayoutBinding) this.bindingLazy.getValue();
    }

    public final void clearIcon() {
        getBinding().message.setCompoundDrawablesRelative(null, null, null, null);
        getBinding().root.requestLayout();
    }

    public final void setActionListener(View.OnClickListener listener) {
        this.getBinding().action.setOnClickListener(listener);
    }

    /**
     * isLoading takes priority over isEmpty, and with both false the whole layout is set gone and
     * the method returns before the final setVisible. Example: updateState(false, true) with an
     * action text of "Retry" hides the spinner and shows both the message and the button.
     */
    public final void updateState(boolean isLoading, boolean isEmpty) {
        if (isLoading) {
            ProgressBar progressBar = getBinding().loading;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loading");
            AppUtils.setVisible(progressBar);

            TextView textView = getBinding().message;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.message");
            AppUtils.setGone(textView);

            AppCompatButton appCompatButton = getBinding().action;
            Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.action");
            AppUtils.setGone(appCompatButton);
        } else if (isEmpty) {
            ProgressBar progressBar = getBinding().loading;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loading");
            AppUtils.setGone(progressBar);

            TextView textView = getBinding().message;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.message");
            AppUtils.setVisible(textView);

            AppCompatButton appCompatButton = getBinding().action;
            Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.action");
            // The button is shown only when it has text, so a layout with no action text never
            // shows it.
            boolean isVisible = getBinding().action.length() > 0;
            appCompatButton.setVisibility(isVisible ? VISIBLE : GONE);
        } else {
            AppUtils.setGone(this);
            return;
        }

        AppUtils.setVisible(this);
    }

    /**
     * Moves the observer from the previous adapter to this one, so the empty state follows the
     * new adapter's data.
     */
    public final void setAdapter(RecyclerView.Adapter<?> adapter) {
        // Unregistering first keeps the old adapter from driving this layout after the swap, and
        // passing null just detaches. The state is not recomputed here; it changes on the next
        // notification from the new adapter.
        RecyclerView.Adapter<?> oldAdapter = this.adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public final void setText(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        getBinding().message.setText(msg);
    }

    public final class Observer extends RecyclerView.AdapterDataObserver {
        /**
         * Any notification ends the loading state: an adapter with zero items, or no adapter,
         * shows the empty message, and otherwise the layout hides.
         */
        public final void checkEmpty() {
            RecyclerView.Adapter<?> adapter = EmptyLayout.this.adapter;
            int itemCount = 0;
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            EmptyLayout.this.updateState(false, itemCount == 0);
        }

        @Override
        public final void onChanged() {
            checkEmpty();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            checkEmpty();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkEmpty();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    }
}
