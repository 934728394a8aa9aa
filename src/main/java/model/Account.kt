package model

import com.google.gson.annotations.SerializedName

/**
 * The app's account, as the backend sends it (member/info `data.value`) and as AccountStore keeps
 * it (JSON). [token] is the account's key for every request; the guest account has none.
 *
 * JSON keys: `token`, `id`, `email`, `user_name`, `avatar_url`, `description`, `vip_status`,
 * `vip_type` (1 = VIP for both), `expire_time` (seconds), `login_type` (0 device, 1 e-mail,
 * 2 Google).
 */
data class Account @JvmOverloads constructor(
   @SerializedName("token") val token: String = "",
   @SerializedName("email") val email: String? = null,
   @SerializedName("user_name") val userName: String? = null,
   @SerializedName("avatar_url") val avatarUrl: String? = null,
   @SerializedName("description") val description: String? = null,
   @SerializedName("vip_status") val vipStatus: Int = 0,
   @SerializedName("vip_type") val vipType: Int = 0,
   @JvmField @SerializedName("expire_time") val expireTime: Long = 0L,
   @JvmField @SerializedName("login_type") val loginType: Int = LOGIN_DEVICE,
   @JvmField @SerializedName("id") val uid: String? = null,
) {
   /** The account's id for requests: its token ("" for the guest). */
   fun getId(): String = token

   /** Expiry of the VIP time, in seconds. */
   fun getExpireTime(): Long = expireTime

   /** The account id handed to Play billing as the obfuscated account id. */
   fun accountId(): String = uid ?: ""

   /**
    * Only vip_status is checked here. vipType does not affect it.
    */
   fun isVip(): Boolean = vipStatus == 1

   /**
    * This is the same test as isVip().
    */
   fun isMember(): Boolean = isVip()

   /** Holds a token from the backend (a device, e-mail or Google account). */
   fun isLoggedIn(): Boolean = token.isNotEmpty()

   /** Signed in with e-mail or Google, not only the device account. */
   fun isSignedIn(): Boolean = isLoggedIn() && loginType != LOGIN_DEVICE

   /**
    * This checks the login type alone, not whether a token is present.
    */
   fun isGoogleLogin(): Boolean = loginType == LOGIN_GOOGLE

   /** This account with [token] when it carries none (the backend may leave it out). */
   fun withToken(token: String): Account = if (this.token.isEmpty()) copy(token = token) else this

   /**
    * These values match the login_type numbers sent in JSON.
    */
   companion object {
      const val LOGIN_DEVICE = 0
      const val LOGIN_EMAIL = 1
      const val LOGIN_GOOGLE = 2

      /** The logged-out account. */
      @JvmField
      val EMPTY = Account()

      /**
       * GUEST is the same instance as EMPTY, so no check can tell them apart.
       */
      @JvmField
      val GUEST = EMPTY

      /**
       * Returns a copy with email replaced. The passed account is left unchanged.
       */
      @JvmStatic
      fun withEmail(account: Account, email: String): Account = account.copy(email = email)
   }
}
