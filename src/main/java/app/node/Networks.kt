/*
 * Asks four public services for the device's IP at once and stores the first non-empty answer,
 * taken in a fixed order, in AppSettings.ipAddress. NetIpFetchTask runs this lookup inside a
 * launched coroutine's scope.
 */
package app.node

import android.text.TextUtils
import app.vpn.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

class Networks {
   /**
    * The answers are awaited in order, so the first service wins whenever its answer is non-empty,
    * even if a later one finished sooner. Requests that are never awaited keep running as children
    * of the scope.
    */
   suspend fun CoroutineScope.initNetIp() {
      val ipR1 = async(Dispatchers.IO) { AppUtils.getNetIp("https://cloudflare.com/cdn-cgi/trace") }
      val ipR2 = async(Dispatchers.IO) { AppUtils.getNetIp("https://whatismyipaddress.com/") }
      val ipR3 = async(Dispatchers.IO) { AppUtils.getNetIp("https://api64.ipify.org/") }
      val ipR4 = async(Dispatchers.IO) { AppUtils.getNetIp("https://www.myip.com/") }

      val netIp = ipR1.await()
      if (!TextUtils.isEmpty(netIp)) {
         AppSettings.ipAddress = netIp
         return
      }

      val netIp2 = ipR2.await()
      if (!TextUtils.isEmpty(netIp2)) {
         AppSettings.ipAddress = netIp2
         return
      }

      val netIp3 = ipR3.await()
      if (!TextUtils.isEmpty(netIp3)) {
         AppSettings.ipAddress = netIp3
         return
      }

      // If all four answers are empty, ipAddress keeps its previous value.
      val netIp4 = ipR4.await()
      if (!TextUtils.isEmpty(netIp4)) {
         AppSettings.ipAddress = netIp4
         return
      }
   }
}

/**
 * BeeApp's start-up task: launched as a coroutine block (`BuildersKt.launch(scope, ctx, start,
 * new NetIpFetchTask(null))`), it runs [Networks.initNetIp] in the launched coroutine's scope.
 */
class NetIpFetchTask(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) = with(Networks()) { scope.initNetIp() }
}
