/*
 * Suspending check that reports whether the shared GoogleBilling client is ready.
 */
package app.billing

/**
 * 【挂起函数】检查Google Play结算客户端是否就绪
 */
suspend fun recoveryReadyCheck(): Boolean {
    return GoogleBilling.isClientReady()
}
