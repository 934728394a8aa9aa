package json

import app.api.BaseTypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import kotlin.reflect.KClass

/** Marker of the JSON engine held by [JsonMapper]. */
interface JsonEngine

/** The app's Gson setup. */
class JsonConfig(@JvmField val gson: Gson) : JsonEngine

/** JSON reading and writing for stored objects and decoded payloads (Gson). */
object JsonMapper {
   @JvmField
   val mapper: JsonConfig = JsonConfig(GsonBuilder().create())

   @JvmField
   val engine: JsonEngine = mapper

   @JvmStatic
   fun toJson(value: Any?): String = mapper.gson.toJson(value)

   @JvmStatic
   fun <T : Any> fromJson(json: String, type: KClass<T>): T? = mapper.gson.fromJson(json, type.java)

   @JvmStatic
   fun <T : Any> fromJsonClass(json: String?, type: KClass<T>): T? = mapper.gson.fromJson(json, type.java)

   @JvmStatic
   fun <T> parse(json: String?, type: Class<T>): T? = mapper.gson.fromJson(json, type)

   @JvmStatic
   fun <T> fromJsonType(json: String?, type: Type): T? = mapper.gson.fromJson(json, type)

   @JvmStatic
   fun <T> fromJsonType(json: String?, token: BaseTypeToken<T>): T? = mapper.gson.fromJson(json, token.type)
}
