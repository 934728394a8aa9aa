package app.api

import app.network.RequestBuilder
import app.network.ServiceCall
import app.server.CycleRequestDomains
import net.ErrorTask
import net.HttpRequest
import net.Schedulers
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A request block that knows the response type it expects. */
interface TypedBlock : (RequestBuilder) -> Unit {
    val responseType: Type
}

/**
 * Asynchronous requests (callbacks on the main thread), the domain cycle, and the message of a
 * failed request.
 */
object ApiRequests {
    @JvmStatic
    fun postAsync(path: String, type: Type, block: RequestBuilder.() -> Any?): HttpRequest? =
        enqueue(HttpMethod.POST, path, type, block)

    @JvmStatic
    fun getAsync(path: String, type: Type, block: RequestBuilder.() -> Any?): HttpRequest? =
        enqueue(HttpMethod.GET, path, type, block)

    @JvmStatic
    fun send(path: String, block: TypedBlock): HttpRequest? =
        enqueue(HttpMethod.POST, path, block.responseType) { block(this) }

    /**
     * Builds the request on the caller's thread and runs it in the background; success, error and
     * complete callbacks run on the main thread. A request that cannot be built (no backend URL)
     * reaches the error callback too.
     */
    @JvmStatic
    fun enqueue(method: Int, path: String, type: Type, block: RequestBuilder.() -> Any?): HttpRequest? {
        val call = ServiceCall<Any?>()
        val builder = call.builder
        builder.options.method = method
        builder.path = path
        // The block runs after method and path are set, so it may override them. It also sets the
        // callbacks that are read below.
        builder.block()
        @Suppress("UNCHECKED_CAST")
        call.setSuccessCallback(builder.successCallback as Callback<Any?>?)
        @Suppress("UNCHECKED_CAST")
        call.setErrorCallback(builder.errorCallback as Callback<ApiException>?)
        if (builder.completeCallback != null) call.addCallbackExecutor(builder.completeCallback)
        // A request that cannot be built throws here. The catch delivers the error callback and
        // the complete callback on the main thread, and the method returns null.
        return try {
            call.enqueue(type)
        } catch (t: Throwable) {
            Schedulers.MAIN.execute(ErrorTask(0, t, arrayOf(call.errorCallback)))
            call.completeCallback?.let { done -> Schedulers.MAIN.execute { done.onResult(Unit) } }
            null
        }
    }

    /**
     * Up to [attempts] tries of [block] (given the countdown index attempts-1 .. 0) until one
     * succeeds; [onResult] gets that result, else the last failure (null when none ran). Attempts
     * run on the IO dispatcher, [onResult] in the caller's context.
     */
    suspend fun <T> cycle(
        attempts: Int,
        block: suspend (Int) -> ApiResult<T>?,
        onResult: Function1<ApiResult<T>?, Any?>
    ) {
        val counter = Ref.IntRef()
        counter.element = attempts
        var last: ApiResult<T>? = null
        // With attempts zero or below, no attempt runs and onResult gets null.
        while (counter.element > 0) {
            @Suppress("UNCHECKED_CAST")
            val result = withContext(Dispatchers.IO) { CycleRequestDomains(block, counter)() } as ApiResult<T>?
            last = result
            // Success needs code 0 and non-null data, so a code 0 with null data is retried. For
            // example, with 3 attempts where the third succeeds, onResult gets the third result.
            if (result != null && result.code == 0 && result.data != null) break
            counter.element--
        }
        onResult(last)
    }

    /** The server's message when [e] carries an error envelope, else null. */
    @JvmStatic
    fun errorMessage(e: Throwable?): String? {
        // Null for anything other than an ApiException whose response is a CheckedResponse.
        val response = (e as? ApiException)?.response as? CheckedResponse ?: return null
        return response.message
    }
}
