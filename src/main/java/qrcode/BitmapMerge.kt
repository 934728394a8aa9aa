package qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

/** Puts a logo in the middle of a QR code bitmap. */
object BitmapMerge {

    /**
     * Returns a copy of [qr] with [logo] drawn centred over it, scaled to a fifth of the QR
     * width (error correction level H still reads the code).
     */
    @JvmStatic
    fun merge(qr: Bitmap, logo: Bitmap): Bitmap {
        val result = qr.copy(Bitmap.Config.ARGB_8888, true)
        // A fifth of the QR width, rounded down: a 500 px QR gives a 100 px logo square.
        val side = result.width / 5
        if (side <= 0 || logo.width <= 0 || logo.height <= 0) {
            return result
        }
        // Centred: for a 500x500 QR, left and top are 200, so the logo covers 200 to 300 on both
        // axes.
        val left = (result.width - side) / 2
        val top = (result.height - side) / 2
        Canvas(result).drawBitmap(logo, null, Rect(left, top, left + side, top + side), null)
        return result
    }
}
