package app.api

import app.network.RequestBuilder
import net.HttpRequest
import java.lang.reflect.Type

/** Synchronous requests, and GET with callbacks. */
object HttpClient {
    /** Executes [request] on this thread and returns the parsed, checked body. */
    @JvmStatic
    fun execute(request: HttpRequest, type: Type): Any? = ResponseReader.invoke(request, type, arrayOf(null))

    /**
     * A token without a type argument passes a null type on.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> execute(request: HttpRequest, token: BaseTypeToken<T>): T = execute(request, token.type) as T

    /**
     * The reified type keeps its generic arguments.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> execute(request: HttpRequest): T = execute(request, typeOf<T>()) as T

    /** GET [url] (relative to the API domain) with callbacks on the main thread. */
    inline fun <reified T> get(url: String, noinline block: RequestBuilder.() -> Any?): HttpRequest? =
        ApiRequests.getAsync(url, typeOf<T>(), block)

    /** GET with callbacks (invite code). */
    @JvmStatic
    fun request(path: String, type: Type, block: RequestBuilder.() -> Any?): HttpRequest? =
        ApiRequests.getAsync(path, type, block)
}

/** Executes the call (the member of the same name does the work). */
fun HttpRequest.execute(): Any? = this.execute()

/** Cancels the request when the coroutine waiting for it is cancelled. */
class CancelRequestHandler(private val request: HttpRequest) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The request is cancelled whatever the cause, including a null cause.
        request.cancel()
    }
}
