/*
 * Runs the launcher's region check through ServerRetry, with an attempt count equal to the number
 * of servers. It then either starts the region-support coroutine or moves to the
 * unsupported-region screen.
 */
package com.valtavo.bee.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.share.RegionSupportCoroutine
import kotlinx.coroutines.launch
import app.server.ServerList
import app.server.ServerRetry
import app.server.RegionCallbacks
import app.server.RegionCheck

class LauncherRegionCheck(private val activity: LauncherActivity) {

    // Runs the region check once per known server, then calls the start or unsupported action
    suspend operator fun invoke() {
        ServerRetry.run(ServerList.servers().size, RegionCheck(null), RegionCallbacks(LauncherStartAction(activity),LauncherUnsupportedAction(activity)))
    }


    class LauncherStartAction(private val activity: LauncherActivity) :()-> Unit {
        override operator fun invoke() {
            // Launched in the activity's lifecycleScope, so it is cancelled when the launcher is
            // destroyed.
            activity.lifecycleScope.launch(block = RegionSupportCoroutine(activity, null))
        }
    }

    class LauncherUnsupportedAction(private val activity: LauncherActivity) :()-> Unit {
        override operator fun invoke() {
            activity.startActivity(Intent(activity, UnsupportedRegionActivity::class.java))
            // Finishing removes the launcher from the back stack, so Back cannot return to it.
            activity.finish()
        }
    }
}
