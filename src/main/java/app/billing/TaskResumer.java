/*
 * Bridges a Play services Task to a waiting coroutine. When the task completes, the continuation
 * resumes with the task's result if the task succeeded. Otherwise it resumes with a failure that
 * wraps the task's exception. Each completion resumes the continuation once.
 */
package app.billing;

import com.google.android.play.core.review.ReviewInfo;
import kotlin.coroutines.Continuation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class TaskResumer<TResult> implements OnCompleteListener<TResult> {

    public final Continuation<ReviewInfo> continuation;

    public TaskResumer(Continuation<ReviewInfo> safeContinuation) {

        this.continuation = safeContinuation;

    }

    @Override
    public final void onComplete(Task task) {

        Intrinsics.checkNotNullParameter(task, "it");

        Object result;
        Continuation<ReviewInfo> continuation;

        if (task.isSuccessful()) {

            continuation = this.continuation;
            // The task's result is passed on without a type check, so the coroutine receives it as
            // a ReviewInfo.
            result = task.getResult();

        } else {

            continuation = this.continuation;

            Exception e = task.getException();

            // A failed task without an exception still resumes with a failure
            result = kotlin.ResultKt.createFailure(e == null ? new Exception() : e);

        }

        continuation.resumeWith(result);

    }

}
