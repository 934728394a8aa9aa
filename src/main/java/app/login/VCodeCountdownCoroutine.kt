package app.login

import kotlinx.coroutines.delay

suspend fun LoginViewModel.countdown() {
    // The first tick shows 89 with the flag set, then 88 down to 0 follow one second apart, giving
    // 90 values.
    vcodeLiveData.value = VCodeResult(89, true)
    for (time in 88 downTo 0) {
        delay(1000)
        vcodeLiveData.value = VCodeResult(time)
    }
}
