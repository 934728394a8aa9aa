/*
 * Loops once a second, reading a packed speed value through the service context and updating the
 * ConnectActivity's elapsed time and its upload and download labels on the main thread. The loop
 * never exits by itself and ends only when the calling coroutine is cancelled at the delay or a
 * dispatcher switch.
 */
package app.share

import android.util.Log
import app.telemetry.ResourceCodec
import app.vpn.GetSpeedCoroutine
import app.vpn.Seepnet
import com.valtavo.bee.ui.activity.ConnectActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun SpeedMonitorCoroutine(activity: ConnectActivity) {
    while (true) {
        val speed: Long? = try {
            Seepnet.withServiceContext { GetSpeedCoroutine() }
        } catch (e: Throwable) {
            Log.e("BeeVPN", "Seepnet.getSpeed error", e)
            // A failed read is logged and shown as zero speed rather than ending the loop.
            null
        }

        val speedLong = speed ?: 0L

        withContext(Dispatchers.Main) {
            activity.binding.connectTimeText.text = run {
                // Elapsed time counts from lastResumeTime; for example 3725 seconds formats as
                // 1:02:05, with the hours not padded.
                val timeSeconds = (System.currentTimeMillis() - activity.lastResumeTime) / 1000L
                if (timeSeconds < 60L) {
                    // Seconds below 10 get a leading zero, so 7 shows as 00:00:07.
                    val timeZero = if (timeSeconds < 10L) "0" else ""
                    "00:00:$timeZero$timeSeconds"
                } else if (timeSeconds < 3600L) {
                    // For example 754 seconds gives 12 minutes, shown as 00:12:34.
                    val timeMinute = timeSeconds / 60L % 60L
                    val timeMinuteZero = if (timeMinute < 10L) "0" else ""
                    val timeSecondZero = if (timeSeconds % 60L < 10L) "0" else ""
                    "00:$timeMinuteZero$timeMinute:$timeSecondZero${timeSeconds % 60L}"
                } else {
                    val timeHour = timeSeconds / 3600L
                    val timeMinute = timeSeconds / 60L % 60L
                    val timeMinuteZero = if (timeMinute < 10L) "0" else ""
                    val timeSecondZero = if (timeSeconds % 60L < 10L) "0" else ""
                    "$timeHour:$timeMinuteZero$timeMinute:$timeSecondZero${timeSeconds % 60L}"
                }
            }

            activity.binding.uploadSpeed.text = ConnectActivity.formatSpeed(
                activity, ResourceCodec.toBytes(speedLong ushr 32)
            )
            activity.binding.downloadSpeed.text = ConnectActivity.formatSpeed(
                activity, ResourceCodec.toBytes(speedLong and 0xFFFFFFFFL)
            )
        }
        delay(1000L)
    }
}
