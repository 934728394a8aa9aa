package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets applied around every item by [SpacingDecoration] (left, top, right, bottom in px).
 */
class SpacingParams {
    val rect = Rect()
}

/**
 * Gives every item of the list the insets of [params].
 */
class SpacingDecoration(private val params: SpacingParams) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item shares one params object, so a later change to its rect applies to all items.
        outRect.set(params.rect)
    }
}
