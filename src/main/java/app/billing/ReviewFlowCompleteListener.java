/*
 * Decides what follows the in-app review flow, based on how long it took since the prompt time. A
 * successful flow that lasted longer than the minimum interval runs the callback and records the
 * review. A flow that ended within one second keeps the callback pending and opens the app store
 * page instead. In that case ResumeObserver's check decides whether the callback runs.
 */
package app.billing;

import app.node.AppSettings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowCompleteListener implements OnCompleteListener<Void> {

    public final Function0 onComplete;

    public final app.share.PraiseBaseActivity activity;

    public ReviewFlowCompleteListener(Function0 function0, app.share.PraiseBaseActivity activity) {

        this.onComplete = function0;
        this.activity = activity;

    }

    @Override
    public final void onComplete(Task task) {

        Function0 callback = this.onComplete;
        app.share.PraiseBaseActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(callback, "$onComplete");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "it");

        long diff = System.currentTimeMillis() - ReviewPrompter.lastPromptTime;

        // The prompt time is reset only after diff has been taken. With it at zero, ResumeObserver
        // measures from zero, so its 50 ms guard does not hold back the next resume.
        ReviewPrompter.lastPromptTime = 0L;

        // For example, a failed task after 400 ms goes to the store page. A failed task that took
        // 3 s does nothing, and the callback is not run here.
        if (task.isSuccessful()) {

            if (diff > ((Number) ReviewPrompter.minIntervalLazy.getValue()).longValue()) {

                callback.invoke();

                AppSettings.instance.onReviewed();

                return;

            }

        }

        // Finished within a second: keep the callback and open the store page
        if (diff < 1000L) {

            ReviewPrompter.pendingCallback = callback;

            ReviewPrompter.openAppStore(activity);

        }

    }

}
