@file:JvmName("ImageLoader")

package app.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at [url] into this view with Glide (Java: `ImageLoader.load(view, url)`).
 */
@JvmName("load")
fun ImageView.loadImage(url: String?) {
    // Glide ties the load to the view's host lifecycle and drops it when that host is destroyed.
    Glide.with(this).load(url).into(this)
}
