/*
 * Startup screen that prepares process-wide services before moving on to ConnectActivity. onCreate
 * initializes Firebase and then the Flurry agent, which is guarded by AgentImpl.initialized so it
 * runs once per process. SdkInit runs once, and only in the main process. Seepnet gets the
 * application context, and the server config is then loaded through GetDomains. A successful load
 * runs LauncherRegionCheck in a new coroutine. goToConnect is the common exit: it is reached from
 * a main-looper handler message whose what equals timeoutMessage, and it cancels that message,
 * starts ConnectActivity and finishes this screen.
 */
package com.valtavo.bee.ui.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.api.ApiConfig
import app.share.PraiseBaseActivity
import app.server.GetDomains
import com.valtavo.bee.util.VPNProxyList
import databinding.ActivityLauncherBinding
import kotlinx.coroutines.launch
import app.server.ConfigFailureTask
import app.server.ConfigLoadedTask
import app.vpn.utils.AppUtils
import apikey.ApiKeyHolder
import app.telemetry.AgentImpl
import app.telemetry.AppComponents
import app.telemetry.AppContext
import app.telemetry.ComponentRegistry
import app.telemetry.LocationTask
import diagnostics.Logger
import sdkinit.SdkInit
import app.vpn.Seepnet
import com.google.firebase.FirebaseApp

class LauncherActivity : PraiseBaseActivity() {

    val timeoutMillis = 5000L
    /**
     * Used only as the Message.what code that marks the timeout; the handler ignores every other
     * code.
     */
    val timeoutMessage = 5000
    /**
     * Bound to the main looper, so goToConnect runs on the UI thread.
     */
    val timeoutHandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == timeoutMessage) {
                    goToConnect(this@LauncherActivity)
                }
            }
        }

    private val binding: ActivityLauncherBinding by lazy {
        ActivityLauncherBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    companion object {
        /**
         * 跳转连接页
         */
        fun goToConnect(activity: LauncherActivity) {
            // 取消超时Handler
            if (activity.timeoutHandler.hasMessages(activity.timeoutMessage)) {
                // Removes the pending timeout so that it cannot start ConnectActivity a second
                // time after an earlier call.
                activity.timeoutHandler.removeMessages(activity.timeoutMessage)
            }
            // This comes after the removal, so even a finishing activity clears its pending
            // message.
            if (activity.isFinishing || activity.isDestroyed) return
            activity.startActivity(Intent(activity, ConnectActivity::class.java))
            // Finishing takes the launcher off the back stack, so Back from ConnectActivity does
            // not return here.
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application: Application = AppUtils.getApplication()
        val context: Context = application
        FirebaseApp.initializeApp(context)
        // An empty list that is handed to registerModules.
        val modules = ArrayList<Any>()
        val debug = AppUtils.config.debug

        // 初始化 Flurry 统计
        if (AgentImpl.isSdkSupported()) {
            if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
                throw IllegalArgumentException("API key not specified")
            }
            // The context and API key are stored before the agent instance is fetched and set up.
            AppContext.context = context.applicationContext
            ApiKeyHolder.getInstance().apiKey = "YOUR_FLURRY_API_KEY"
            val agent = AgentImpl.getInstance()
            // A second launcher in the same process only logs this message and skips all setup
            // below.
            if (AgentImpl.initialized.get()) {
                Logger.log(Log.VERBOSE, "Invalid call to Init. Flurry is already initialized")
            } else {
                Logger.log(Log.VERBOSE, "Initializing Flurry SDK")
                if (AgentImpl.initialized.get()) {
                    Logger.log(Log.VERBOSE, "Overridden call to register. Flurry is already initialized")
                }
                AgentImpl.streamingManager()
                agent.runAsync(AgentImpl.registerModules(application, modules))
                // Creates the singleton under the class lock so that concurrent callers end up
                // sharing one instance.
                val sources = synchronized(ComponentRegistry::class.java) {
                    if (ComponentRegistry.instance == null) {
                        ComponentRegistry.instance = ComponentRegistry()
                    }
                    ComponentRegistry.instance
                }
                val registry = AppComponents.instance()
                // When AppComponents has no instance, all fifteen source registrations are
                // skipped.
                if (registry != null) {
                    registry.location.register(sources.locationSource)
                    registry.permissions.register(sources.permissionChecker)
                    registry.device.register(sources.deviceInfo)
                    registry.locale.register(sources.localeSource)
                    registry.timeZone.register(sources.timeZoneSource)
                    registry.errors.register(sources.errorSource)
                    registry.session.register(sources.sessionTracker)
                    registry.report.register(sources.reportSource)
                    registry.appState.register(sources.appStateSource)
                    registry.locationState.register(sources.locationProvider)
                    registry.logs.register(sources.logSource)
                    registry.consent.register(sources.consentSource)
                    registry.startup.register(sources.startupSource)
                    registry.origins.register(sources.originSource)
                    registry.privacy.register(sources.privacySource)
                }
                val keyHolder = ApiKeyHolder.getInstance()
                // Falls back to the key given at init only when no key is in use.
                if (TextUtils.isEmpty(keyHolder.id)) {
                    keyHolder.id = keyHolder.apiKey
                }
                AppComponents.instance().appState.notifyStateChanged()
                val locationProvider = AppComponents.instance().location
                // Location reporting is turned off and a warning is logged on every first init.
                locationProvider.reportEnabled = false
                Logger.log(
                    Log.WARN,
                    "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics."
                )
                locationProvider.enqueue(LocationTask(locationProvider))
                AppComponents.instance().errors.captureUncaughtExceptions = true
                // Equivalent to Logger.quiet = !debug.
                if (debug) {
                    Logger.quiet = false
                } else {
                    Logger.quiet = true
                }
                // The level stays WARN in both modes; only quiet depends on debug.
                Logger.level = Log.WARN
                agent.runAsync(AgentImpl.appInfoTask())
                agent.runAsync(AgentImpl.startupInfoTask())
                agent.runAsync(AgentImpl.timeZoneTask(application))
                agent.runAsync(AgentImpl.appStateTask())
                // The flag is set last, while the queued async tasks may still be running.
                AgentImpl.initialized.set(true)
            }
        }

        // 仅初始化一次
        if (SdkInit.isMainProcess(context) && !SdkInit.initialized) {
            // The outer check avoids taking the lock on later launches; the check inside the lock
            // keeps two threads from both running init.
            synchronized(SdkInit::class.java) {
                if (!SdkInit.initialized) {
                    SdkInit.init(application)
                    SdkInit.initialized = true
                }
            }
        }

        val applicationContext = context.applicationContext
        // Falls back to the given context when the application context is null.
        Seepnet.appContext = applicationContext ?: context

        lifecycleScope.launch {
            // The check is launched in lifecycleScope so it is cancelled if this activity is
            // destroyed before the config arrives.
            val onConfigLoaded: () -> Unit = {
                lifecycleScope.launch { LauncherRegionCheck(this@LauncherActivity)() }
            }
            // Passes the number of configured hosts along with the failure task and the loaded
            // task.
            GetDomains.getConfig(
                ApiConfig.hosts.size, ConfigFailureTask(null), ConfigLoadedTask(
                onConfigLoaded,
              )
            )
        }
    }

    /**
     * No call to super, so Back does nothing on this screen.
     */
    override fun onBackPressed() {
        //屏蔽返回
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any code reading VPNProxyList.configLoaded sees false.
        VPNProxyList.configLoaded = false
    }
}
