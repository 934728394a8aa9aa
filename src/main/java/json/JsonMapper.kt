/*
 * Wraps one shared Gson instance, built with default settings, in static helpers that Java can
 * call. Every method delegates to it, so null text gives null and malformed text throws, as Gson's
 * fromJson does.
 */
package json

import app.api.BaseTypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.reflect.KClass

/** JSON reading and writing for stored objects and decoded payloads (Gson). */
object JsonMapper {
   @JvmField
   val gson: Gson = GsonBuilder().create()

   @JvmStatic
   fun toJson(value: Any?): String = gson.toJson(value)

   @JvmStatic
   fun <T : Any> fromJson(json: String?, type: KClass<T>): T? = gson.fromJson(json, type.java)

   @JvmStatic
   fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)

   /**
    * Takes the target type from the token instead of a Class, so generic targets can be read.
    */
   @JvmStatic
   fun <T> fromJsonType(json: String?, token: BaseTypeToken<T>): T? = gson.fromJson(json, token.type)
}
