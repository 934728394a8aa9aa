package util

import android.content.Context
import android.os.Build
import android.content.pm.PackageManager

/**
 * Install facts of the app package.
 */
object SignedInAction {

    /** When the app was first installed, in ms since the epoch (0 if unknown). */
    @JvmStatic
    fun getInstallTime(context: Context): Long = try {
        val pm = context.packageManager
        val info = if (Build.VERSION.SDK_INT >= 33) {
            pm.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(context.packageName, 0)
        }
        info.firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }
}
