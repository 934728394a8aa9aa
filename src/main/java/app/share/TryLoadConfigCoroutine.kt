/*
 * Shows a loading dialog while the proxy config preloads; the callback closes it and either starts
 * a connection or shows a snackbar about the failure.
 */
package app.share

import app.utils.AppHelper
import com.valtavo.bee.R
import com.valtavo.bee.ui.activity.ConnectActivity
import com.valtavo.bee.util.VPNProxyList

suspend fun TryLoadConfigCoroutine(activity: ConnectActivity) {
    // 显示加载动画
    activity.showLoadingDialog()

    // 尝试预加载代理配置
    VPNProxyList.preLoadConfig { result: Boolean ->
        // 加载完成，关闭加载动画
        activity.dismissLoadingDialog()

        if (result) {
            // 配置加载成功，进行连接操作
            ConnectActivity.click2Connect(activity)
        } else {
            // 配置加载失败，提示用户
            AppHelper.showSnackbar(activity.binding.root, R.string.failed_to_configure_proxy_node)
        }
    }
}
