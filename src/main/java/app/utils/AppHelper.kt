/*
 * Gathers several unrelated helpers behind one class. As an OkHttp Dns, it checks configured host
 * entries before the system resolver. As a Glide transcoder, it turns a GifDrawable's buffer into
 * a byte array. As a Gson ObjectConstructor, it builds insertion-ordered sets. The companion
 * object holds static helpers that place a Snackbar near the top of its parent and copy
 * collections into arrays, along with fixed tables of attribute IDs and analytics event names. The
 * companion fields are created once when the class loads and are shared by all callers.
 */
package app.utils

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.telemetry.DisplayUtils
import app.telemetry.EventLock
import buffers.BufferPool
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.internal.ObjectConstructor
import com.valtavo.bee.R
import events.FlagRegistry
import events.ViewEventHandler
import measurement.FirebaseEventHelper
import measurement.FirebaseHelper
import measurement.FlagStore
import network.DnsConfig
import provider.DefaultListProvider
import okhttp3.Dns
import shape.TouchListener
import tasks.ObjectProvider
import tasks.TaskResult
import touch.TouchDispatcher
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.Buffer
import java.util.LinkedHashSet

class AppHelper() : DefaultListProvider, Dns, ResourceTranscoder<GifDrawable, ByteArray>, ViewEventHandler, ObjectProvider, ObjectConstructor<Any>,
    TouchDispatcher {

    /**
     * mode is ignored, so this behaves exactly like the no-argument constructor.
     */
    constructor(mode: Int) : this()

    companion object {
        // Starts as null and is mutable; the code here never assigns it.
        @JvmField
        var current: AppHelper? = null

        // instance and sharedInstance are two distinct objects, so an identity check between them
        // is false.
        @JvmField
        val instance = AppHelper()

        /**
         * Show Snackbar
         *
         * @param view   anchor view
         * @param msg    tips msg
         * @param length length
         */
        @JvmStatic
        fun showSnackbar(view: View?, msg: String, length: Int) {
            // The view must not be null: a null view throws NullPointerException at view!!.
            val snackbar = Snackbar.make(view!!, msg, length)
            val contentView = snackbar.view
            // The type of the snackbar's layout params picks how it moves to the top: constraint
            // params pin its top to the parent's top, and frame params use Gravity.TOP. Both get a
            // 50dp top margin, and any other params type keeps the default position.
            if (contentView.layoutParams is ConstraintLayout.LayoutParams) {
                val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topMargin = DisplayUtils.dp(50)
                // The params are assigned back so the view takes up the changed margin and anchor.
                contentView.layoutParams = layoutParams
            } else if (contentView.layoutParams is FrameLayout.LayoutParams) {
                val layoutParams = contentView.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.TOP
                layoutParams.topMargin = DisplayUtils.dp(50)
                contentView.layoutParams = layoutParams
            }
            snackbar.show()
        }

        /**
         * Show Snackbar
         *
         * @param view  anchor view
         * @param msgId tips string id
         */
        @JvmStatic
        fun showSnackbar(view: View, msgId: Int) {
            // Resolves the string through the view's context and always uses
            // Snackbar.LENGTH_SHORT.
            showSnackbar(
                view,
                view.context.getString(msgId),
                Snackbar.LENGTH_SHORT
            )
        }

        @JvmField
        val snackbarAttributes: IntArray = intArrayOf(R.attr.action, R.attr.icon, R.attr.message)

        /**
         * Framework attributes read for the `styleable` item, in order.
         */
        @JvmField
        val styleableAttributes: IntArray = intArrayOf(
            android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
            android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
        )

        /**
         * Framework attributes read for the `state` item, in order.
         */
        @JvmField
        val stateAttributes: IntArray = intArrayOf(android.R.attr.id, android.R.attr.drawable)

        /**
         * Framework attributes read for the `transition` item, in order.
         */
        @JvmField
        val transitionAttributes: IntArray = intArrayOf(
            android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible
        )

        @JvmField
        val firebaseHelper = FirebaseHelper()

        @JvmField
        val firebaseEventHelper = FirebaseEventHelper()

        @JvmField
        val sharedInstance = AppHelper()

        // This array and reservedParamNames both hold 33 entries and pair up by index. For
        // example, ad_activeview at index 0 pairs with _aa, the four app_store_* names pair with
        // themselves, and ga_campaign and firebase_campaign both pair with _cmp.
        @JvmField
        val reservedEventNames: Array<String> = arrayOf(
            "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure",
            "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error",
            "first_open", "first_visit", "in_app_purchase", "notification_dismiss",
            "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression",
            "screen_view", "ga_extra_parameter", "firebase_campaign"
        )

        @JvmField
        val adImpressionEvents: Array<String> = arrayOf("ad_impression")

        @JvmField
        val electronicCommerceEventNames: Array<String> = arrayOf(
            "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item",
            "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion",
            "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress",
            "select_content", "view_search_results"
        )

        // Short names matching reservedEventNames position by position
        @JvmField
        val reservedParamNames: Array<String> = arrayOf(
            "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap",
            "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"
        )

        // Every empty result from the first toArray is this one shared zero-length array, not a
        // new one.
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOf()

        // collection.size is used only as the starting capacity; the iterator decides the real
        // count. Fewer elements trim the array and more elements grow it. A size of 0, or an
        // iterator that is empty at the start, returns EMPTY_ARRAY.
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        // The array is full: the loop returns it if the iterator is done and grows
                        // it otherwise.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // grow by half again, capped near Int.MAX_VALUE
                            var newSize = (next * 3 + 1) ushr 1
                            // With next = 4, newSize is (4*3+1) ushr 1 = 6. newSize is at most
                            // next only once next*3+1 passes 32 bits. It is then capped at
                            // 2147483645, unless next has already reached that, which throws
                            // OutOfMemoryError.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator ended early, so the array is cut down to the elements
                            // actually read.
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
            }
            return EMPTY_ARRAY
        }

        // Fills the caller's array when it is large enough; otherwise it allocates a new one. When
        // the caller's array is reused and has room left over, the slot after the last element is
        // set to null.
        @JvmStatic
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            if (size == 0) {
                // An empty collection writes null into slot 0, if there is one, and returns the
                // caller's array.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // The new array is created reflectively with the caller's component type,
                        // so the result keeps the caller's runtime array type.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // grow by half again, capped near Int.MAX_VALUE
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // Example: with a caller array of length 5 and 3 elements, slot 3
                            // becomes null and slot 4 keeps its old value.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
                // A non-zero size with an empty iterator is handled like an empty collection.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            }
            return array
        }
    }

    override fun getDefaultList(): Any {
            val flags = FlagRegistry.flags
            return FlagStore.holder.get().value()
        }

    /**
     * Only the first entry whose host equals hostname is checked. If that entry has no addresses,
     * the system resolver is used even when a later entry for the same host has addresses.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val config = DnsConfig.hostEntries().firstOrNull { it.host == hostname }
        if (config != null && !config.addresses.isNullOrEmpty()) {
            EventLock.log("######. HttpDns. lookup. hostname = $hostname, address = ${config.addresses}")
            return config.addresses!!
        }
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray>? {
        val buffer = resource.get().buffer.asReadOnlyBuffer()
        val cache = BufferPool.cache
        val slice: BufferPool.ByteSlice? = if (!buffer.isReadOnly && buffer.hasArray()) {
            BufferPool.ByteSlice(
                buffer.array(), buffer.arrayOffset(), buffer.limit()
            )
        } else {
            null
        }
        return BytesResource(
            if (slice == null || slice.offset != 0 || slice.limit != slice.array.size) run {
                // The bytes are copied through a separate read-only view, so reading them moves
                // only that view's position and leaves the source buffer's position as it was.
                val copy = buffer.asReadOnlyBuffer()
                val bytes = ByteArray(copy.limit())
                (copy as Buffer).position(0)
                // This is get(bytes), which reads limit() bytes starting at position 0.
                copy[bytes]
                bytes
            } else {
                buffer.array()
            }
        )
    }

    fun getTime() = System.currentTimeMillis()

    fun onTouch(x: Float, y: Float, listener: TouchListener?) {
        throw NullPointerException()
    }

    override fun provide(task: TaskResult?): Any? {
        return null
    }

    /**
     * Each call returns a new, empty LinkedHashSet, so collections built through this constructor
     * keep insertion order and drop duplicates.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any?>()
    }
}
