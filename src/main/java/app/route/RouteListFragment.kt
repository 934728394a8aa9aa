/*
 * Shows proxy servers, grouped under String labels, in a bottom sheet dialog. The lazy binding is
 * returned from onCreateView. onViewCreated then sizes the sheet from the screen height, sets up
 * spacing and the adapter, subscribes to VPNProxyList.liveData through RouteListObserver and
 * starts loadRoutes. routeAdapter picks a row adapter by item class. ProxyAdapter either binds a
 * whole row or, given a Bundle payload carrying ProxyDiffCallback's keys, updates only the title,
 * icon or delay view.
 */
package app.route

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valtavo.bee.R
import com.valtavo.bee.ui.widget.VpnRouteItem
import app.node.Analytics
import app.databinding.RouteListBinding
import app.decoration.SpacingDecoration
import app.decoration.SpacingParams
import app.utils.dpToPx
import app.utils.loadImage
import app.utils.setClickWithAlpha
import com.valtavo.bee.util.VPNProxyList
import settings.LanguageSettings
import app.dialog.ActionClickListener
import app.share.MultiClickListener
import app.adapter.ItemList
import app.adapter.ItemViewHolder
import app.adapter.ViewHolderAdapter
import vpn.config.ProxyNode
import kotlinx.coroutines.launch

class RouteListFragment : BottomSheetDialogFragment() {

    /**
     * Inflated with no parent, so onCreateView and onViewCreated share one view, and the height is
     * set by hand in onViewCreated.
     */
    val binding by lazy {
        RouteListBinding.bind(layoutInflater.inflate(R.layout.fragment_route_list, null, false))
    }

    private val sheetBehavior by lazy {
        // Resolves on first use and needs binding.root to already have a parent inside the sheet
        // dialog.
        BottomSheetBehavior.from(binding.root.parent as View)
    }

    val routeAdapter by lazy {
        // Rows are dispatched by item class: ProxyNode rows go to ProxyAdapter and String rows go
        // to GroupLabelAdapter.
        ItemList(null).apply {
            register(ProxyNode::class.java, ProxyAdapter())
            register(String::class.java, GroupLabelAdapter())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The multiplication runs before the integer division. For example, a screen height of
        // 1624 gives 1624 * 540 / 812 = 1080 px.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Peek at 540/812 of the screen height
        sheetBehavior.setPeekHeight(LanguageSettings.screenHeight.value.toInt() * 540 / 812, true)
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            // The root is as tall as the screen, so the sheet can expand past its peek height.
            height = LanguageSettings.screenHeight.value.toInt()
        }
        binding.recyclerView.apply {
            // Drops the decoration at index 0 so that a recreated view does not stack a second
            // spacing decoration.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            val outRect = SpacingParams().apply {
                val dp5 = 5.dpToPx()
                // Adds 5dp above and below each item and keeps the left and right insets.
                rect.set(rect.left, dp5, rect.right, dp5)
            }
            addItemDecoration(SpacingDecoration(outRect))
            adapter = routeAdapter
            // The empty-state layout is given the same adapter as the list.
            binding.emptyLayout.setAdapter(routeAdapter)
            binding.emptyLayout.setActionListener(MultiClickListener(this@RouteListFragment, 2))
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        VPNProxyList.liveData.observe(viewLifecycleOwner, Observer(RouteListObserver(this)))
        // Runs in the fragment's scope rather than the view's, so loading lasts until the fragment
        // itself is destroyed.
        lifecycleScope.launch {
            loadRoutes()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on fragment destruction, not when the view is destroyed.
        VPNProxyList.checking = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A theme of 0 lets BottomSheetDialog use the bottom sheet dialog theme from the context.
        return BottomSheetDialog(requireContext(), 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    class GroupLabelAdapter : ViewHolderAdapter<String, ItemViewHolder>() {

        override fun getLayoutId() = R.layout.layout_proxy_group_label

        /**
         * The label layout's root view must be a TextView, or this cast throws.
         */
        override fun bindItem(itemHolder: ItemViewHolder, item: String) {
            itemHolder.itemView.apply {
                (this as TextView).text = item
            }
        }
    }

    inner class ProxyAdapter : ViewHolderAdapter<ProxyNode, ItemViewHolder>() {

        override fun getLayoutId() = R.layout.layout_proxy_item_view

        override fun bindItem(itemHolder: ItemViewHolder, item: ProxyNode) {
            itemHolder.run {
                val vpnRouteLayout = requireViewById<VpnRouteItem>(R.id.vpn_route_layout)
                vpnRouteLayout.setVpnRoute(item)
                val host = this@RouteListFragment
                // Each tap logs the chosen server before checking it (ActionClickListener: VIP
                // node while connected without VIP opens the member screen, else it is selected).
                containerView.setClickWithAlpha {
                    // The event parameters are cast to a MutableMap so the server name can be
                    // added.
                    Analytics.onEvent("directory_data_action") {
                        (it as MutableMap<String, String>)["proxy"] = item.serverName
                    }
                    ActionClickListener(item, host, 2).onClick(it)
                }
            }
        }

        /**
         * Only payloads[0] is read, and it must be a Bundle. An empty list means a full bind.
         */
        override fun bindPayloads(itemHolder: ItemViewHolder, item: ProxyNode, payloads: List<Any>) {
            itemHolder.run {
                if (payloads.isEmpty()) {
                    bindItem(itemHolder, item)
                    return
                }
                (payloads[0] as Bundle).let { bundle ->
                    bundle.keySet().forEach { key ->
                        when (key) {
                            "name" -> {
                                setTextById(R.id.vpn_title, item.serverName)
                            }

                            "icon" -> {
                                // An empty URL leaves the current image in place.
                                if (item.pictureUrl.isNotEmpty()) {
                                    requireViewById<ImageView>(R.id.vpn_icon).loadImage(item.pictureUrl)
                                }
                            }

                            "delay" -> {
                                val vpnRouteLayout =
                                    requireViewById<VpnRouteItem>(R.id.vpn_route_layout)
                                // Only the delay display is refreshed; the rest of the row keeps
                                // its earlier binding.
                                vpnRouteLayout.updateDelay(item.delay)
                            }
                        }
                    }
                }
            }
        }
    }
}
