/*
 * Stores typed values in SharedPreferences. A PrefsHolder owns one PrefStore, and the Pref
 * subclasses each read and write one key through it, either as Kotlin delegated properties or
 * through get and set from Java. The store opens its file lazily through the Application in
 * LanguageSettings, so that must be set before the first read or write. Writes use apply: later
 * reads see them at once, and the disk write happens in the background.
 */
@file:JvmName("Prefs")

package prefs

import android.content.Context
import android.content.SharedPreferences
import settings.LanguageSettings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Owner of one SharedPreferences file, named by [getPrefName]. The file is opened on first use, so
 * a subclass may set its name after construction.
 */
abstract class PrefsHolder {
   abstract fun getPrefName(): String

   /**
    * Created during construction, before a subclass's fields are set. This works because the store
    * calls getPrefName only on its first read or write.
    */
   @JvmField
   val store: PrefStore = PrefStore(this)

   fun prefStore(): PrefStore = store
}

/** Typed access to the preferences file of [owner]. */
class PrefStore(@JvmField val owner: PrefsHolder) {
   /**
    * Opened once, on first access. A name that getPrefName returns after that is not picked up.
    */
   private val prefs: SharedPreferences by lazy {
      LanguageSettings.application.getSharedPreferences(owner.getPrefName(), Context.MODE_PRIVATE)
   }

   fun getString(key: String, def: String?): String? = prefs.getString(key, def)

   /**
    * Value comes before key, the reverse of the getters. A null value removes the key, as
    * SharedPreferences does.
    */
   fun putString(value: String?, key: String) = prefs.edit().putString(key, value).apply()

   fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

   fun putInt(value: Int, key: String) = prefs.edit().putInt(key, value).apply()

   fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

   fun putLong(value: Long, key: String) = prefs.edit().putLong(key, value).apply()

   fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

   fun putBoolean(value: Boolean, key: String) = prefs.edit().putBoolean(key, value).apply()
}

/** Base of the preference delegates; Java reads and writes with [get] / [set]. */
abstract class Pref<T>(store: PrefStore, @JvmField val key: String) : ReadWriteProperty<Any?, T> {
   @JvmField
   val owner: PrefsHolder = store.owner

   /**
    * Read through owner on every access. The constructor's store argument is used only to find
    * owner.
    */
   protected val store: PrefStore get() = owner.store

   abstract fun get(property: KProperty<*>?): T

   abstract fun set(property: KProperty<*>?, value: T)

   /**
    * Overloads that are not operators and take a nullable property, so Java callers can pass null.
    */
   fun getValue(property: KProperty<*>?): T = get(property)

   fun setValue(property: KProperty<*>?, value: T) = set(property, value)

   override fun getValue(thisRef: Any?, property: KProperty<*>): T = get(property)

   override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(property, value)
}

class StringPref @JvmOverloads constructor(store: PrefStore, key: String, private val def: String? = null) :
   Pref<String?>(store, key) {
   override fun get(property: KProperty<*>?): String? = store.getString(key, def)
   override fun set(property: KProperty<*>?, value: String?) = store.putString(value, key)
}

class BooleanPref @JvmOverloads constructor(store: PrefStore, key: String, private val def: Boolean = false) :
   Pref<Boolean>(store, key) {
   override fun get(property: KProperty<*>?): Boolean = store.getBoolean(key, def)
   override fun set(property: KProperty<*>?, value: Boolean) = store.putBoolean(value, key)
}

class IntPref @JvmOverloads constructor(store: PrefStore, key: String, private val def: Int = 0) :
   Pref<Int>(store, key) {
   override fun get(property: KProperty<*>?): Int = store.getInt(key, def)
   override fun set(property: KProperty<*>?, value: Int) = store.putInt(value, key)
}

class LongPref @JvmOverloads constructor(store: PrefStore, key: String, private val def: Long = 0L) :
   Pref<Long>(store, key) {
   override fun get(property: KProperty<*>?): Long = store.getLong(key, def)
   override fun set(property: KProperty<*>?, value: Long) = store.putLong(value, key)
}

/**
 * An object kept as text: [serializer] turns the value into the stored string, [deserializer]
 * turns the stored string (null when absent) back into the value.
 */
class ObjectPref<T>(
   preferences: PrefStore,
   key: String,
   private val serializer: (T?) -> String?,
   private val deserializer: (String?) -> T?
) : Pref<T?>(preferences, key) {
   /**
    * A missing key passes null to deserializer. A value that serializer turns into null removes
    * the key through putString.
    */
   override fun get(property: KProperty<*>?): T? = deserializer(store.getString(key, null))
   override fun set(property: KProperty<*>?, value: T?) = store.putString(serializer(value), key)
}
