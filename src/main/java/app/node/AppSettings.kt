/*
 * Keeps app-wide flags and server settings in one preference store, each field a delegate bound to
 * its own key. fetchSettings loads the server's named setting items and saves three things: the
 * praise condition, the review version and any link items. It also draws each of the two praise
 * statuses once, from the condition's percentages. A status reads -1 until it is drawn and then
 * stays 0 or 1 on later fetches.
 */
package app.node

import android.text.TextUtils
import android.util.Log
import app.api.ApiResult
import app.config.UrlSettings
import app.network.RequestBuilder
import com.valtavo.bee.network.model.DataNoWrapper
import json.JsonMapper
import prefs.PrefsHolder
import app.api.HttpClient
import app.api.HttpMethod
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.random.Random
import kotlin.reflect.KProperty
import prefs.BooleanPref
import prefs.IntPref
import prefs.ObjectPref
import prefs.StringPref
import vpn.config.ConfigItem
import vpn.config.PraiseCondition

/**
 * Every delegate below uses the store named by getPrefName, so changing PREF_NAME moves all these
 * values to another store.
 */
object AppSettings : PrefsHolder() {
   private const val PREF_NAME = "app.pref"
   override fun getPrefName(): String = AppSettings.PREF_NAME

   /** The delegates of shouldShowPraiseStatus and enterMemberPageCount, for Java callers. */
   @JvmField
   val praiseStatus = IntPref(prefStore(), "should_praise_status", -1)

   @JvmField
   val enterMemberPageCountDelegate = IntPref(prefStore(), "enter_member_page_count", 0)

   private val privacyAgreed by BooleanPref(prefStore(), "privacy_agreed")

   var ipAddress by StringPref(prefStore(), "device_ip_address")

   /**
    * The setter is private, so only setPraised changes this value, and it only ever sets true.
    */
   var praised: Boolean by BooleanPref(prefStore(), "app_praised")
      private set
   /**
    * -1 means not drawn yet; fetchSettings replaces it once with 0 or 1.
    */
   var shouldShowPraiseStatus: Int by praiseStatus
   var praiseGiftStatus: Int by IntPref(prefStore(), "praise_gift_status", -1)
   var enterMemberPageCount: Int by enterMemberPageCountDelegate
      private set

   var reviewVersion by StringPref(prefStore(), "review_version")

   /**
    * A null config is stored as an empty string, and an empty string reads back as null, so null
    * survives the round trip.
    */
   var praiseConfig by ObjectPref(
      preferences = prefStore(),
      key = "praise_config",
      serializer = { if (it != null) JsonMapper.toJson(it) else "" },
      deserializer = { if (!TextUtils.isEmpty(it)) JsonMapper.fromJson(it!!, PraiseCondition::class) else null }
   )
      private set

   /** The object itself, for `AppSettings.instance` call sites. */
   @JvmField
   val instance: AppSettings = this

   /** Every delegated property above, in declaration order (index 3 shouldShowPraiseStatus, 4
    * praiseGiftStatus, 5 enterMemberPageCount, 6 reviewVersion). */
   @Suppress("UNCHECKED_CAST")
   @JvmField
   val properties: Array<KProperty<Any?>> = arrayOf(
      AppSettings::privacyAgreed, AppSettings::ipAddress, AppSettings::praised,
      AppSettings::shouldShowPraiseStatus, AppSettings::praiseGiftStatus,
      AppSettings::enterMemberPageCount, AppSettings::reviewVersion, AppSettings::praiseConfig
   ) as Array<KProperty<Any?>>

   /** The user went through the Play review flow. */
   fun onReviewed() {
      setPraised()
   }

   /** Runs fetchSettings for a resumed BlockLoadConfigState. */
   @JvmStatic
   fun blockLoadConfig(owner: AppSettings, continuation: Continuation<Any?>): Any? =
      suspend { owner.fetchSettings() }.startCoroutineUninterceptedOrReturn(continuation)

   fun setPraised() {
      praised = true
   }

   /**
    * The items are applied whenever data is non-null, even when requestSuccessfully is false. The
    * return value returns the same data on success, or the message with code 1 on failure.
    */
   suspend fun fetchSettings(): ApiResult<Any> {
      val request = RequestBuilder().apply {
         options.service = "api"
         options.method = HttpMethod.GET
         url = "/app/v1/setting/system/names"

         timeout = TimeUnit.MINUTES.toMillis(10)
         retryPolicy = RetryPolicy
      }.build()
      val result = HttpClient.execute<DataNoWrapper<List<ConfigItem>>>(request)
      val systemConfigs = result.data
      if (systemConfigs != null) {
         // find takes the first item named praise and ignores any later duplicates.
         val praiseConfigItem = systemConfigs.find { it.name == "praise" }
         if (praiseConfigItem != null && !TextUtils.isEmpty(praiseConfigItem.value)) {
            // If the value fails to parse, the error is logged and praiseConfig and both statuses
            // keep their values; the review version and links below are still applied.
            runCatching {
               JsonMapper.fromJson(praiseConfigItem.value, PraiseCondition::class.java)
            }.onFailure {
               Log.e("AppLog", "dispatchPraiseConfig error", it)
            }.onSuccess {
               if (it != null) {
                  praiseConfig = it

                  // Decided once: 1 with a chance of praiseRatio percent, else 0
                  if (shouldShowPraiseStatus == -1) {
                     // nextInt(100) gives 0 to 99, so a ratio of 30 yields 1 for draws 0 to 29, a
                     // 30 percent chance. A ratio of 0 never yields 1, and 100 always does. A
                     // ratio outside 0..100, such as 150, stores 0.
                     shouldShowPraiseStatus = if (it.praiseRatio in 0..100) {
                        if (Random.nextInt(100) < it.praiseRatio) {
                           1
                        } else {
                           0
                        }
                     } else {
                        0
                     }
                  }

                  // Decided once: 1 with a chance of praiseGiftRatio percent, else 0
                  if (praiseGiftStatus == -1) {
                     // This draw is independent of the one above; for example, a ratio of -1
                     // stores 0.
                     praiseGiftStatus = if (it.praiseGiftRatio in 0..100) {
                        if (Random.nextInt(100) < it.praiseGiftRatio) {
                           1
                        } else {
                           0
                        }
                     } else {
                        0
                     }
                  }
               }
            }
         }

         val reviewVersionItem = systemConfigs.find { it.name == "review_version" }
         if (reviewVersionItem != null && !TextUtils.isEmpty(reviewVersionItem.value)) {
            // Only a non-empty value overwrites it, so a missing item keeps the stored version.
            reviewVersion = reviewVersionItem.value
         }

         // The remote links (website, terms, privacy, support, complain, share) come as items too.
         systemConfigs.filter { it.name in UrlSettings.NAMES && !TextUtils.isEmpty(it.value) }
            .forEach { UrlSettings.save(it.name, it.value) }
      }
      return if (result.requestSuccessfully) {
         ApiResult(data = result.data)
      } else {
         ApiResult<Any>(message = result.message, code = 1)
      }
   }
}

/** Retry policy of the settings request: no retry of its own (the caller repeats it per server). */
internal object RetryPolicy
