package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for play-services' internal sign-in result holder: the task the result completes. */
public class SignInResultCallback {
    public final TaskCompletionSource task;

    public SignInResultCallback(TaskCompletionSource task) {
        this.task = task;
    }
}
