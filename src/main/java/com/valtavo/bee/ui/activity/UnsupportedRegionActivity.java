/*
 * Screen whose view binding is built lazily: the constructor only wraps an inflater in a Lazy, and
 * the first getViewBinding call inflates activity_unsupported_region, confirms that three child
 * views exist and wraps the root. If a view is missing, a NullPointerException names the first
 * absent ID.
 */
package com.valtavo.bee.ui.activity;

import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ActivityUnsupportedRegionBinding;

import app.share.PraiseBaseActivity;
import androidx.viewbinding.ViewBindings;

public final class UnsupportedRegionActivity extends PraiseBaseActivity {
    /**
     * Runs BindingInflater on its first getValue and returns the same binding afterwards.
     */
    public final Lazy binding;

    public UnsupportedRegionActivity() {
        // Inflates the layout and checks that every required child view is present.
        final class BindingInflater extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Inflated with no parent and not attached; waiting for first use keeps
                // getLayoutInflater out of the constructor, where the activity has no context yet.
                View view = UnsupportedRegionActivity.this.getLayoutInflater()
                        .inflate(com.valtavo.bee.R.layout.activity_unsupported_region, null, false);
                // missingId is moved to each ID before its lookup, so a failure names the first
                // absent view. Example: if desc_view exists but image_view does not, the message
                // names image_view.
                int missingId = com.valtavo.bee.R.id.desc_view;
                if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.desc_view) != null) {
                    missingId = com.valtavo.bee.R.id.image_view;
                    if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.image_view) != null) {
                        missingId = com.valtavo.bee.R.id.title_view;
                        if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.title_view) != null) {
                            // The three views are only checked for presence and are not passed in;
                            // the root must be a ConstraintLayout or this cast throws.
                            return new ActivityUnsupportedRegionBinding((ConstraintLayout) view);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        BindingInflater inflater = new BindingInflater();
        binding = LazyKt.lazy(inflater);
    }

    @Override
    public final ViewBinding getViewBinding() {
        // The first call here inflates the layout and runs the checks; later calls reuse the
        // result.
        return (ActivityUnsupportedRegionBinding) binding.getValue();
    }
}
