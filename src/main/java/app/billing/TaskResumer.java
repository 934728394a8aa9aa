package app.billing;

import d6.ReviewInfo;
import kotlin.coroutines.Continuation;

import x4.OnCompleteListener;
import x4.Task;
import y9.Intrinsics;

/**
 * Bridges a review Task to a coroutine by resuming with its result or failure.
 */
public final class TaskResumer<TResult> implements OnCompleteListener {

    public final Continuation<ReviewInfo> continuation;

    public TaskResumer(q9.g_2 safeContinuation) {

        this.continuation = safeContinuation;

    }

    @Override
    public final void onComplete(Task task) {

        Intrinsics.checkNotNullParameter(task, "it");

        Object result;
        Continuation<ReviewInfo> continuation;

        if (task.k()) {

            continuation = this.continuation;
            result = task.getResult();

        } else {

            continuation = this.continuation;

            Exception e = task.getException();

            // A failed task without an exception still resumes with a failure
            result = k6.b_2.h(e == null ? new Exception() : e);

        }

        // Must run once; a second resume of the continuation would fail.
        continuation.resumeWith(result);

    }

}
