/*
 * Applies the mode held in MoreActivity's companion to Seepnet and sets the label: any non-zero
 * mode shows the intelligent text, and zero shows the standard text.
 */
package app.share

import android.util.Log
import app.vpn.Seepnet
import com.valtavo.bee.R
import com.valtavo.bee.ui.activity.MoreActivity

internal suspend fun MoreRouteModeCoroutine(activity: MoreActivity) {
    val mode: Int = MoreActivity.mode

    // 根据模式写入相应的值
    if (mode != 0) {
        try {
            Seepnet.setMode(mode)
        } catch (e: Throwable) {
            Log.e(
                "BeeVPN", "######. onRouteModeChanged. rule", e
            )
        }
        // The label is set even when setMode throws, since that error is only logged.
        activity.viewBinding.routeMode.setText(R.string.intelligent_mode)
        return
    }

    try {
        Seepnet.setMode(mode)
    } catch (e: Throwable) {
        Log.e(
            "BeeVPN", "######. onRouteModeChanged. global", e
        )
    }
    activity.viewBinding.routeMode.setText(R.string.standard_mode)
}
