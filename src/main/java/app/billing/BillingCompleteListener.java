package app.billing;

import app.node.AppSettings;

import x4.OnCompleteListener;
import x4.Task;
import x9.Function0;
import y9.Intrinsics;

/**
 * Decides from the review flow's timing whether to reward the user or fall back to the store page.
 */
public final class BillingCompleteListener implements OnCompleteListener {

    public final Function0 onComplete;

    public final l.g_2 activity;

    public BillingCompleteListener(Function0 function0, l.g_2 activity) {

        this.onComplete = function0;
        this.activity = activity;

    }

    @Override
    public final void onComplete(Task task) {

        Function0 callback = this.onComplete;
        l.g_2 activity = this.activity;

        Intrinsics.checkNotNullParameter(callback, "$onComplete");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "it");

        long diff = System.currentTimeMillis() - PlayReview.lastPromptTime;

        // Clears the prompt time so the resume observer sees a huge gap.
        PlayReview.lastPromptTime = 0L;

        if (task.k()) {

            // A successful flow still needs to have lasted longer than the minimum interval to
            // count.
            if (diff > ((Number) PlayReview.minIntervalLazy.getValue()).longValue()) {

                callback.invoke();

                AppSettings.instance.onReviewed();

                return;

            }

        }

        // Finished within a second: keep the callback and open the store page
        if (diff < 1000L) {

            PlayReview.pendingCallback = callback;

            PlayReview.openAppStore(activity);

        }

    }

}
