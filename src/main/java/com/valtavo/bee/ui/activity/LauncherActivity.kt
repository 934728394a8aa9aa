package com.valtavo.bee.ui.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import api.ApiConfig
import app.share.PraiseBaseActivity
import app.server.GetDomains
import app.node.VpnProxyList
import databinding.ActivityLauncherBinding
import kotlinx.coroutines.launch
import startup.ConfigFailureTask
import startup.ConfigLoadedTask
import app.vpn.utils.AppUtils
import vpn.VpnController

class LauncherActivity : PraiseBaseActivity() {

    /**
     * The message id reuses the timeout value; it only needs to match between sendMessage and
     * hasMessages/removeMessages.
     */
    val timeoutMillis = 5000L
    val timeoutMessage = 5000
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
                activity.timeoutHandler.removeMessages(activity.timeoutMessage)
            }
            // Guards against starting ConnectActivity from a screen that is already closing, for
            // example after the timeout already fired.
            if (activity.isFinishing || activity.isDestroyed) return
            activity.startActivity(Intent(activity, ConnectActivity::class.java))
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application: Application = AppUtils.getApplication()
        val context: Context = application
        k6.e_2.e(context)
        val modules = ArrayList<Any>()
        val debug = AppUtils.config.debug

        // 初始化 Flurry 统计
        if (z2.r0_2.d()) {
            // The key is a literal, so this check only throws if that literal is made empty.
            if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
                throw IllegalArgumentException("API key not specified")
            }
            z2.v0_2.v = context.applicationContext
            w1.a_2.a().b = "YOUR_FLURRY_API_KEY"
            val agent = z2.b_2.k()
            // Shared flag across launches; a second onCreate logs and skips re-initialising the
            // SDK.
            if (z2.b_2.x.get()) {
                b0.a_2.p(2, "Invalid call to Init. Flurry is already initialized")
            } else {
                b0.a_2.p(2, "Initializing Flurry SDK")
                if (z2.b_2.x.get()) {
                    b0.a_2.p(2, "Overridden call to register. Flurry is already initialized")
                }
                z2.v2_2.a()
                agent.e(z2.b_2.c(application, modules))
                // Lazily creates the single shared instance under a class lock so concurrent
                // callers get the same object.
                val sources = synchronized(z2.w4_2::class.java) {
                    if (z2.w4_2.p == null) {
                        z2.w4_2.p = z2.w4_2()
                    }
                    z2.w4_2.p
                }
                val registry = z2.e6_2.a()
                if (registry != null) {
                    registry.a.l(sources.g)
                    registry.b.l(sources.h)
                    registry.c.l(sources.e)
                    registry.d.l(sources.f)
                    registry.e.l(sources.k)
                    registry.f.l(sources.c)
                    registry.g.l(sources.d)
                    registry.h.l(sources.j)
                    registry.i.l(sources.a)
                    registry.j.l(sources.i)
                    registry.k.l(sources.b)
                    registry.l.l(sources.l)
                    registry.n.l(sources.m)
                    registry.o.l(sources.n)
                    registry.p.l(sources.o)
                }
                val keyHolder = w1.a_2.a()
                // Falls back to the key stored in b only when a is empty.
                if (TextUtils.isEmpty(keyHolder.a)) {
                    keyHolder.a = keyHolder.b
                }
                z2.e6_2.a().i.i()
                val locationProvider = z2.e6_2.a().a
                // Location reporting is turned off here, which is why the warning below is logged.
                locationProvider.y = false
                b0.a_2.p(
                    5,
                    "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics."
                )
                locationProvider.e(z2.a0_2(locationProvider))
                z2.e6_2.a().f.z = true
                // Equivalent to b0.a_2.h0 = !debug.
                if (debug) {
                    b0.a_2.h0 = false
                } else {
                    b0.a_2.h0 = true
                }
                b0.a_2.i0 = 5
                agent.e(z2.b_2.a())
                agent.e(z2.b_2.f())
                agent.e(z2.b_2.d(application))
                agent.e(z2.b_2.e())
                z2.b_2.x.set(true)
            }
        }

        // 仅初始化一次
        if (b0.a_2.u(context).i() && !b3.c_2.a) {
            synchronized(b3.c_2::class.java) {
                if (!b3.c_2.a) {
                    b3.b_2.e(application)
                    b3.c_2.a = true
                }
            }
        }

        val applicationContext = context.applicationContext
        // Falls back to the given context if applicationContext is null.
        VpnController.appContext = applicationContext ?: context

        lifecycleScope.launch {
            // Startup continues only after the domain config has loaded; the host count bounds how
            // many hosts are tried.
            val onConfigLoaded: () -> Unit = {
                lifecycleScope.launch(block = StartupLaunchJob(this@LauncherActivity, null))
            }
            GetDomains.getConfig(
                ApiConfig.hosts.size, ConfigFailureTask(null), ConfigLoadedTask(
                onConfigLoaded,
              )
            )
        }
    }

    override fun onBackPressed() {
        //屏蔽返回
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset so the config is loaded again the next time this activity starts.
        VpnProxyList.configLoaded = false
    }
}
