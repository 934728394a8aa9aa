package app.config

import android.content.Context
import settings.LanguageSettings

/**
 * The app's remote links (website, terms, privacy, support, complain, share). They come with the
 * system settings (`AppSettings.fetchSettings`, items named as the keys below) and are kept in the
 * "app.pref" store; each link reads the stored value on every access, null while none is stored
 * (the rows that open a link then do nothing).
 */
object UrlSettings {
   const val PREF_NAME = "app.pref"

   const val WEBSITE_URL = "website_url"
   const val TERMS_URL = "terms_url"
   const val PRIVACY_URL = "privacy_url"
   const val SUPPORT_URL = "support_url"
   const val COMPLAIN_URL = "complain_url"
   const val SHARE_URL = "share_url"

   /** The system-settings item names that are remote links. */
   @JvmField
   val NAMES: List<String> = listOf(WEBSITE_URL, TERMS_URL, PRIVACY_URL, SUPPORT_URL, COMPLAIN_URL, SHARE_URL)

   /**
    * Implements Lazy without caching, so every read goes to storage and a link saved later shows
    * up at once. isInitialized is always true because nothing is computed.
    */
   private class Link(private val key: String) : Lazy<String?> {
      override val value: String?
         get() = LanguageSettings.application?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            ?.getString(key, null)?.takeIf { it.isNotEmpty() }

      override fun isInitialized(): Boolean = true

      // An empty string when no link is stored.
      override fun toString(): String = value ?: ""
   }

   @JvmField
   val websiteUrl: Lazy<String?> = Link(WEBSITE_URL)

   @JvmField
   val termsUrl: Lazy<String?> = Link(TERMS_URL)

   @JvmField
   val privacyUrl: Lazy<String?> = Link(PRIVACY_URL)

   @JvmField
   val supportUrl: Lazy<String?> = Link(SUPPORT_URL)

   @JvmField
   val complainUrl: Lazy<String?> = Link(COMPLAIN_URL)

   @JvmField
   val shareLink: Lazy<String?> = Link(SHARE_URL)

   /** The share URL as a plain string, for Kotlin callers (`shareUrl` / `link`). */
   val shareUrl: String
      get() = shareLink.value ?: ""

   val link: String
      get() = shareLink.value ?: ""

   /** Stores one link item of the system settings; a null value clears it. */
   @JvmStatic
   fun save(name: String, value: String?) {
      // Without an application context nothing is stored and the call returns.
      val prefs = LanguageSettings.application?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ?: return
      // A null value is stored as an empty string, which Link reads back as null.
      prefs.edit().putString(name, value ?: "").apply()
   }
}
