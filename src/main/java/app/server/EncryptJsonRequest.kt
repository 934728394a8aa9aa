/*
 * Sends a JSON string as a raw string body and returns the executed request's result, cancelling
 * the request if the calling coroutine is cancelled.
 */
package app.server

import app.api.CancelRequestHandler
import app.network.RequestBuilder
import app.api.execute
import kotlinx.coroutines.suspendCancellableCoroutine

class EncryptJsonRequest(
    private val json: String
) {
    suspend operator fun invoke(): Any? {
        val requestBuilder = RequestBuilder().apply {
            bodyType.name = "string"
            body(json)
        }
        val request = requestBuilder.build()
        return suspendCancellableCoroutine<Any?> { s ->
            s.invokeOnCancellation(CancelRequestHandler(request))
            // execute runs synchronously here; any exception it throws is passed to the caller
            // through resumeWith.
            s.resumeWith(runCatching { request.execute() })
        }
    }

}
