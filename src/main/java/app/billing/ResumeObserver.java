/*
 * Watches for the activity to come back after a review prompt. On the first resume more than 50 ms
 * after the prompt time, it stops observing. If the minimum interval has also passed, it runs the
 * pending callback and records the review. That resume clears the pending callback in both cases.
 */
package app.billing;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.node.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResumeObserver implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {

        if (event == Lifecycle.Event.ON_RESUME) {

            // Resumes within 50 ms of the prompt are ignored
            if (System.currentTimeMillis() - ReviewPrompter.lastPromptTime < 50L) {

                return;

            }

            // The observer is removed before the interval check, so a resume that comes too soon
            // ends the watch without running the callback.
            owner.getLifecycle().removeObserver(ReviewPrompter.resumeObserver);

            if (System.currentTimeMillis() - ReviewPrompter.lastPromptTime > ((Number) ReviewPrompter.minIntervalLazy.getValue()).longValue()) {

                Function0<Unit> function0 = ReviewPrompter.pendingCallback;

                if (function0 != null) {

                    function0.invoke();

                }

                AppSettings.instance.onReviewed();

            }

            ReviewPrompter.pendingCallback = null;

        }

    }

}
