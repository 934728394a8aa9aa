/*
 * Shows the user's invite page: the back, copy-link and share buttons each pass their view to an
 * InviteCodeClickListener built with action index 0, 1 or 2. The invite code is requested from the
 * server through HttpClient, and the reply goes to InviteCodeAction. A coroutine draws a QR code
 * of UrlSettings.shareUrl off the main thread. The public fields inviteCode and pendingPraiseCheck
 * are left for outside code to set, and they are read by buildShareText and onResume.
 */
package com.valtavo.bee.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.HttpClient
import app.share.InviteCodeAction
import app.share.InviteCodeClickListener
import app.share.InviteCodeTypeToken
import app.share.PraiseBaseActivity
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.valtavo.bee.R
import com.valtavo.bee.network.model.DataNoWrapper
import app.utils.setClickWithAlpha
import app.node.AppSettings
import databinding.ActivityInviteCodeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qrcode.BitmapMerge
import app.config.UrlSettings
import app.vpn.utils.AppUtils

/**
 * 描述：邀请码页
 */
class InviteCodeActivity : PraiseBaseActivity() {

    @JvmField
    var inviteCode = ""

    // 分享返回后是否检查好评弹窗
    var pendingPraiseCheck = false

    /**
     * Inflated lazily so that getViewBinding and onCreate use one and the same binding instance.
     */
    private val binding: ActivityInviteCodeBinding by lazy {
        ActivityInviteCodeBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ActivityInviteCodeBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backIcon.setClickWithAlpha {
            InviteCodeClickListener(0, this).onClick(it)
        }

        binding.copyLink.setClickWithAlpha {
            InviteCodeClickListener(1, this).onClick(it)
        }

        binding.share.setClickWithAlpha {
            // 点击分享
            InviteCodeClickListener(2, this).onClick(it)
        }

        showLoadingDialog()
        // The token supplies the generic response type; if it is null, onCreate throws before any
        // request is sent.
        val type = InviteCodeTypeToken().type
            ?: throw IllegalArgumentException("Can't get return type of " + DataNoWrapper::class.java)
        HttpClient.request(
            "/app/v1/member/invite/code",
            type,
            InviteCodeAction(this)
        )

        // The coroutine runs in lifecycleScope, so it is cancelled with the activity; when
        // shareUrl is empty, nothing is drawn and qrCode keeps its layout image.
        lifecycleScope.launch {
            if (!TextUtils.isEmpty(UrlSettings.shareUrl)) {
                // Encoding and the pixel loop run on the IO dispatcher; only setImageBitmap comes
                // back to the main thread.
                val qrImage: Bitmap? = withContext(Dispatchers.IO) {
                    val logo =
                        BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

                    val mTargetStr = UrlSettings.shareUrl

                    // 位图的宽度
                    val widthInt = AppUtils.qrSize / 2
                    // 位图的高度
                    val heightInt = widthInt

                    val hints: MutableMap<EncodeHintType, Any> = HashMap()
                    hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                    // H is the highest error-correction level, which keeps the code readable when
                    // part of it is covered, as the merged logo may do.
                    hints[EncodeHintType.ERROR_CORRECTION] =
                        ErrorCorrectionLevel.H
                    // A quiet zone one module wide.
                    hints[EncodeHintType.MARGIN] = 1
                    try {
                        // 生成二维码
                        val matrix: BitMatrix =
                            QRCodeWriter().encode(
                                mTargetStr,
                                BarcodeFormat.QR_CODE,
                                widthInt,
                                heightInt,
                                hints
                            )
                        // Row-major layout: the pixel at (x, y) sits at y * widthInt + x, e.g.
                        // width 400, x 3, y 2 gives index 803.
                        val pixels = IntArray(widthInt * heightInt)
                        // 一个像素一个像素填充到bitmap上
                        for (y in 0 until heightInt) {
                            for (x in 0 until widthInt) {
                                if (matrix[x, y]) {
                                    pixels[y * widthInt + x] = Color.BLACK
                                } else {
                                    pixels[y * widthInt + x] = Color.WHITE
                                }
                            }
                        }
                        // 创建位图
                        val mBitmap =
                            Bitmap.createBitmap(widthInt, heightInt, Bitmap.Config.ARGB_8888)
                        // A stride of widthInt matches the row-major layout the pixels array was
                        // filled with.
                        mBitmap.setPixels(pixels, 0, widthInt, 0, 0, widthInt, heightInt)
                        // 将资源图片加到二维码的位图上
                        if (logo != null) BitmapMerge.merge(mBitmap, logo) else mBitmap
                    } catch (e: Exception) {
                        // Any encoding failure is logged and turns into a null result.
                        Log.w("BeeVPN", e.message.toString())
                        null
                    }
                }

                // A null result clears the image view.
                binding.qrCode.setImageBitmap(qrImage)
            }
        }
    }

    /**
     * E.g. app name "Bee", shareUrl "u" and code "X1" give "Bee:u;" followed by the
     * invitation_code text, ":X1"; 1024 is only the starting capacity.
     */
    fun buildShareText(): String = buildString(1024) {
        append(getString(R.string.app_name))
        append(":")
        append(UrlSettings.shareUrl)
        append(";")
        append(getString(R.string.invitation_code))
        append(":")
        append(inviteCode)
    }

    override fun onResume() {
        super.onResume()
        if (pendingPraiseCheck) {
            if (AppSettings.praiseConfig?.isPraiseAfterInvitation == true) {
                showPraiseDialog("scene_after_invite")
            }
            // The flag is cleared whether or not the dialog showed, so each share return is
            // checked only once.
            pendingPraiseCheck = false
        }
    }

    override fun getInsetsPaddingView(): View {
        return binding.contentLayout
    }

    override fun getImmersiveView(): View {
        return binding.titleLayout
    }
}
