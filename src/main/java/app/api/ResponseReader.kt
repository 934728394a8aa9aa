package app.api

import android.util.Base64
import net.HttpRequest
import okhttp3.ResponseBody
import java.lang.reflect.Type

/**
 * Runs a call and converts its body: the first converter the kernel offers (built-in types, else Gson); a CheckedResponse is checked, so an error envelope
 * throws ApiException with the server's message. Also decodes node-list content.
 */
object ResponseReader {
    /**
     * Any non-success status or a missing body closes the response before throwing, and the
     * message is built as "HTTP <code> <message>".
     */
    @JvmStatic
    fun invoke(call: HttpRequest, type: Type, extras: Array<Any?>): Any? {
        val response = call.execute()
        val body = response.body
        if (!response.isSuccessful || body == null) {
            response.close()
            throw ApiException("HTTP ${response.code} ${response.message}")
        }
        try {
            @Suppress("UNCHECKED_CAST")
            val converter = call.kernel().converter(type) as net.BodyConverter<ResponseBody, *>
            val result = converter.convert(body, extras)
            if (result is CheckedResponse) result.check()
            return result
        } catch (e: ApiException) {
            throw e
        } catch (t: Throwable) {
            throw ApiException(t)
        }
    }

    /** Node-list content: Base64 (standard alphabet) of UTF-8 JSON. */
    @JvmStatic
    fun decodeContent(content: String?): String {
        // Null or empty content gives an empty string without decoding.
        if (content.isNullOrEmpty()) return ""
        return String(Base64.decode(content, Base64.DEFAULT), Charsets.UTF_8)
    }
}
