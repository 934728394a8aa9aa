/*
 * Handles clicks on the invitation page, choosing what to do from an integer action fixed at
 * construction. Action 0 closes the page. Action 1 copies the share text when an invitation link
 * is set. Every other value builds an invitation image on the IO dispatcher from the page's code
 * and QR views, caches it as a JPEG named by the invite code, and opens a share chooser. Copying
 * may show a praise dialog right away, and sharing sets the activity's pending praise flag.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.node.Analytics
import app.node.AppSettings
import app.config.UrlSettings
import app.storage.CacheDirHolder
import app.utils.AppHelper
import app.utils.DimensionUtil
import com.valtavo.bee.R
import com.valtavo.bee.ui.activity.InviteCodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Each listener handles one action, and every branch reads views, strings and state from the same
 * activity.
 */
class InviteCodeClickListener(
    private val action: Int,
    private val activity: InviteCodeActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // close the page
            0 -> {
                    activity.finish()
            }

            // copy the invitation link
            1 -> {
                    // A null or empty link leaves nothing to share, so only a tip is shown and no
                    // event is logged.
                    if (TextUtils.isEmpty(UrlSettings.link)) {
                        AppHelper.showSnackbar(activity.getViewBinding().root, R.string.link_empty_tip)
                    } else {
                        val clipboardManager: ClipboardManager =
                            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip label is empty, and the copied text comes from the activity's
                        // share text rather than from the link alone.
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                "", activity.buildShareText()
                            )
                        )
                        AppHelper.showSnackbar(activity.getViewBinding().root, R.string.copy_success)
                        Analytics.logSimpleEvent("invite_copy_link")
                        val praiseConfig = AppSettings.instance.praiseConfig
                        // The dialog appears only when a praise config exists and that config asks
                        // for praise after an invitation.
                        if (null != praiseConfig && praiseConfig.isPraiseAfterInvitation()) {
                            activity.showPraiseDialog("scene_after_invite")
                        }
                    }
            }

            // share the invitation image
            else -> {
                    // This runs in the activity's lifecycle scope, so the work stops if the
                    // activity is destroyed; the analytics event below is logged at once, before
                    // the image is ready.
                    activity.lifecycleScope.launch {
                        val title = activity.getString(R.string.app_name)
                        // The file name depends only on the invite code, so an image already
                        // written for that code is reused rather than redrawn.
                        val file: File = withContext(Dispatchers.IO) {
                            val file: File = File(
                                CacheDirHolder.dir.value,
                                "invitation_${activity.inviteCode}.jpg"
                            )
                            // A zero-length file, such as one left behind when compressing failed,
                            // counts as missing and is rebuilt.
                            if (!file.exists() || file.length() <= 0L) {
                                val padding =
                                    activity.resources.getDimensionPixelSize(R.dimen.page_padding)
                                val width = DimensionUtil.screenWidth
                                // The image is a screen-wide square for the QR area plus one row
                                // for the code layout; for example, width 1080, layout height 300
                                // and padding 40 give a 1080 by 1420 bitmap.
                                val itemSpace =
                                    activity.getViewBinding().invitationCodeLayout.height + padding
                                val height = width + itemSpace
                                val bitmap =
                                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                canvas.drawColor(ContextCompat.getColor(activity, R.color.page))
                                val leftTopBitmap = createBitmapFromView(
                                    activity.getViewBinding().invitationCodeLayout
                                )
                                // The code layout sits at (padding, padding) and the QR layout one
                                // padding below it, so with the numbers above the QR starts at y =
                                // 2 × 40 + 300 = 380.
                                canvas.drawBitmap(leftTopBitmap, padding.toFloat(), padding.toFloat(), null)
                                val qrBitmap = createBitmapFromView(activity.getViewBinding().qrLayout)
                                canvas.drawBitmap(
                                    qrBitmap,
                                    padding.toFloat(),
                                    2f * padding.toFloat() + leftTopBitmap.height,
                                    null,
                                )
                                val paint = Paint()
                                paint.textSize = DimensionUtil.toPx(16, TypedValue.COMPLEX_UNIT_SP)
                                paint.color = Color.BLACK
                                val textWidth = paint.measureText(title)
                                // The app name is centred horizontally, with its baseline padding
                                // plus 20 dp above the bottom edge.
                                canvas.drawText(
                                    title,
                                    (canvas.width - textWidth) / 2,
                                    canvas.height - padding - DimensionUtil.toPx(20, TypedValue.COMPLEX_UNIT_DIP)
                                        .toFloat(),
                                    paint
                                )
                                // Any file that exists at this point is empty, so it is removed
                                // and recreated before writing.
                                if (file.exists()) {
                                    file.delete()
                                }
                                file.createNewFile()
                                // Write errors are only printed, and the file is still returned
                                // and shared, possibly empty.
                                runCatching {
                                    FileOutputStream(file, false).use {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                        it.flush()
                                        it.close()
                                    }
                                }.onFailure {
                                    (it as java.lang.Throwable).printStackTrace()
                                }
                            }
                            return@withContext file
                        }
                        // From Android 7.0 a plain file URI may not be passed to other apps, so
                        // the cached file is exposed through the app's FileProvider authority.
                        val parse: Uri =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val uriForFile = FileProvider.getUriForFile(
                                activity,
                                "com.valtavo.bee.fileprovider",
                                file
                            )
                            activity.grantUriPermission(
                                "*", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            uriForFile
                        } else {
                            Uri.fromFile(file)
                        }
                        val intent = Intent().setAction(Intent.ACTION_SEND)
                            .putExtra(
                                Intent.EXTRA_TITLE,
                                title
                            )
                            .putExtra(
                                Intent.EXTRA_TEXT,
                                activity.buildShareText()
                            )
                        intent.type = "image/*"
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            parse
                        )
                        // The read grant on the intent lets the chosen app open the image URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(
                            Intent.createChooser(
                                intent, activity.getString(R.string.share_to)
                            )
                        )
                        // This is set only after the chooser starts, so it stays unset if building
                        // the image throws.
                        activity.pendingPraiseCheck = true
                    }
                    Analytics.logSimpleEvent("invite_share")
            }
        }
    }
}

/** Draws [view] as it is laid out now into a bitmap of its size. */
private fun createBitmapFromView(view: View): Bitmap {
    // A view with zero width or height, for example one not yet laid out, makes createBitmap
    // throw.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
