package app.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

suspend fun LoginViewModel.countdown() {
    // Runs on the IO dispatcher, so the values are posted to the main thread.
    // The first tick shows 89 with the flag set, then 88 down to 0 follow one second apart, giving
    // 90 values.
    vcodeLiveData.postValue(VCodeResult(89, true))
    for (time in 88 downTo 0) {
        delay(1000)
        vcodeLiveData.postValue(VCodeResult(time))
    }
}

/** [countdown] as a coroutine block (`launch(scope, ctx, start, VCodeCountdownCoroutine(vm, null))`). */
class VCodeCountdownCoroutine(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.countdown()
}
