/*
 * Renders the member screen from an account and the store's subscription state. The subscription
 * lookup runs on the IO dispatcher, and the view updates after it run back on the caller's
 * dispatcher, so invoke needs to be called from the main thread. VIPs see their expiry date, and
 * they see the purchase layout only when no store subscription exists. Other users see a
 * not-member label, the recovery button and the purchase layout.
 */
package com.valtavo.bee.ui.activity

import model.Account
import app.billing.GoogleBilling
import app.share.MemberClickListener
import com.valtavo.bee.R
import android.view.View
import app.vpn.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.LanguageSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MemberPurchaseStatus(private val activity: MemberActivity, private val membership: Account) {
    class MemberSubExistsCheck {
        suspend operator fun invoke() = GoogleBilling.instance.subsBillingExist()
    }
    suspend fun invoke() {
        val subExist = withContext(Dispatchers.IO) {
            MemberSubExistsCheck().invoke()
        }
        val isVip = membership.isVip()
        // The expiry time is in seconds and is converted to milliseconds for Date; for example,
        // 86400 becomes 86400000.
        val expiredAt = membership.getExpireTime()
        if (isVip) {
            activity.viewBinding.memberExpire.text = activity.getString(R.string.vip_expired_date) + SimpleDateFormat(LanguageSettings.getString(R.string.date_template),
                Locale.getDefault()).format(Date(TimeUnit.SECONDS.toMillis(expiredAt)))
            with(activity.viewBinding.purchaseLayout) {
                // An existing subscription hides the purchase layout, and refresh is called only
                // when the layout is shown.
                if (subExist) {
                    setGone()
                } else {
                    setVisible()
                    activity.refresh()
                }
            }
            with (activity.viewBinding.recovery) {
                setGone()
            }
        } else {
            activity.viewBinding.memberExpire.text = LanguageSettings.getString(R.string.not_vip_member)
            with(activity.viewBinding.recovery) {
                setVisible()
                setClickWithAlpha(
                    MemberClickListener(
                        activity,
                        3
                    )
                )
            }
            with (activity.viewBinding.purchaseLayout) {
                setVisible()
                activity.refresh()
            }
        }
    }
}

/**
 * These private helpers forward to AppUtils, so the with blocks above read as calls on the view.
 */
private fun View.setGone() = AppUtils.setGone(this)

private fun View.setVisible() = AppUtils.setVisible(this)

private fun View.setClickWithAlpha(listener: View.OnClickListener) = AppUtils.setClickWithAlpha(this, listener)
