/*
 * Glide target that fits a shaped image view to a loaded bitmap's aspect ratio and then shows it.
 * It does this only when the view's tag still equals the tag given at construction, so a view that
 * was rebound to another item ignores the late result.
 */
package app.story

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import util.AppUtils
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapViewTarget(
    private val imageView: ShapeableImageView,
    private val tag: String?
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}

    override fun onResourceReady(p1: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = p1 as Bitmap
        if (imageView.tag == tag) {
            // Portrait or square bitmaps get a fixed 250 dp height. Landscape ones get height 0,
            // so the constraint dimension ratio sets the height from the width; for example, a
            // 1200x800 bitmap gives the ratio "1200:800".
            if (bitmap.height >= bitmap.width) {
                imageView.layoutParams.height = AppUtils.dpToPixels(250)
            } else {
                imageView.layoutParams.height = 0
            }
            // The params are assigned back to the view so that the new height and ratio trigger a
            // layout.
            imageView.layoutParams =
                (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "${bitmap.width}:${bitmap.height}"
                }
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
        }
    }
}
