package app.api

import android.util.Log
import app.network.RequestBuilder
import com.google.gson.annotations.SerializedName
import com.valtavo.bee.network.model.DataNoWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.HttpRequest
import net.Kernel
import net.ClientRequest
import net.garrobex.BuiltInConverterFactory
import net.garrobex.RealCall
import okhttp3.OkHttpClient
import java.lang.reflect.Type

/**
 * Where the backend is. The bootstrap [hosts] come from the system property `bee.api.url`
 * (comma-separated base URLs, default empty); the API [domains] are the list the backend returns
 * (`/app/v1/setting/domains`), else the hosts. Requests go to the first domain.
 */
object ApiConfig : HttpRequest.Factory {
    const val URL_PROPERTY = "bee.api.url"
    const val DOMAINS_PATH = "/app/v1/setting/domains"
    const val AREA_CHECK_PATH = "/app/v1/setting/area/check"
    const val LOGIN_VCODE_PATH = "/app/v1/login/email/vcode"

    @JvmStatic
    val hosts: List<String>
        get() = System.getProperty(URL_PROPERTY, "").orEmpty()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Volatile makes a list set by loadDomains on an IO thread visible to other threads.
     */
    @Volatile
    private var loadedDomains: List<String> = emptyList()

    /** The API domains: the list loaded from the backend, else the bootstrap hosts. */
    @JvmStatic
    fun domains(): List<String> = loadedDomains.ifEmpty { hosts }

    @JvmStatic
    fun setDomains(domains: List<String>) {
        // Blank entries are dropped. If every entry is blank, loadedDomains ends up empty and
        // domains() falls back to hosts.
        loadedDomains = domains.filter { it.isNotBlank() }
    }

    /** Shared client core: okhttp with the token header, and the built-in converters. */
    @JvmStatic
    val kernel: Kernel by lazy {
        // The client is built once, on first use, and the token interceptor applies to every
        // request made through it.
        Kernel(OkHttpClient.Builder().addInterceptor(TokenInterceptor()).build()).also {
            it.converters.add(BuiltInConverterFactory.INSTANCE)
        }
    }

    /**
     * Null when there are neither loaded domains nor hosts.
     */
    override fun getBaseUrl(): String? = domains().firstOrNull()

    override fun newCall(request: ClientRequest): HttpRequest = RealCall(kernel, request)

    /** Runs one request on the IO dispatcher and returns the parsed body; throws ApiException. */
    suspend inline fun <reified T> callOnGroup(
        group: String,
        path: String,
        noinline block: RequestBuilder.() -> Unit
    ): T = withContext(Dispatchers.IO) {
        // typeOf keeps generic arguments such as List<String>, which T::class would lose.
        callSync(group, path, typeOf<T>(), block) as T
    }

    @PublishedApi
    internal fun callSync(group: String, path: String, type: Type, block: RequestBuilder.() -> Unit): Any? {
        val builder = RequestBuilder()
        builder.options.service = group
        builder.path = path
        // The block runs after service and path are set, so it can override them.
        builder.block()
        return HttpClient.execute(builder.build(), type)
    }

    /** Loads the API domain list from bootstrap host [hostIndex]; on success the next requests use it. */
    suspend fun loadDomains(hostIndex: Int): ApiResult<List<String>> = withContext(Dispatchers.IO) {
        // An index outside the host list returns code 1 without making any request.
        val host = hosts.getOrNull(hostIndex) ?: return@withContext ApiResult(message = "no host $hostIndex", code = 1)
        try {
            val builder = RequestBuilder()
            // The bootstrap host is set explicitly, because the API domains are not known yet.
            builder.setBaseUrl(host)
            builder.path = DOMAINS_PATH
            val type = object : BaseTypeToken<DataNoWrapper<List<String>>>() {}.type
            @Suppress("UNCHECKED_CAST")
            val result = HttpClient.execute(builder.build(), type) as DataNoWrapper<List<String>>
            val list = result.data.orEmpty()
            // An empty list leaves the current domains unchanged.
            if (list.isEmpty()) {
                ApiResult(message = result.message ?: "empty domain list", code = 1)
            } else {
                setDomains(list)
                ApiResult(data = list)
            }
        } catch (t: Throwable) {
            Log.e("BeeVPN", "load domains from $host failed", t)
            ApiResult(message = t.message, code = 1)
        }
    }

    private class AreaStatus(@SerializedName("status") val status: Boolean?)

    /** Asks the backend whether the service is offered in this region. */
    suspend fun checkArea(): ApiResult<Boolean> = withContext(Dispatchers.IO) {
        val builder = RequestBuilder()
        builder.path = AREA_CHECK_PATH
        val type = object : BaseTypeToken<DataNoWrapper<AreaStatus>>() {}.type
        @Suppress("UNCHECKED_CAST")
        val result = HttpClient.execute(builder.build(), type) as DataNoWrapper<AreaStatus>
        /**
         * A missing status counts as true. Unlike loadDomains, failures here propagate as
         * exceptions.
         */
        ApiResult(data = result.data?.status ?: true, message = result.message)
    }
}

/** The full generic type of [T]. */
inline fun <reified T> typeOf(): Type = object : com.google.gson.reflect.TypeToken<T>() {}.type
