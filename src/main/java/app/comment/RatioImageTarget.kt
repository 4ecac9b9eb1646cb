/*
 * Applies a loaded bitmap to an image view and sizes the view to the bitmap's aspect ratio, as
 * long as the view still carries the tag the load was started for.
 */
package app.comment

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import image.LoadTarget
import util.AppUtils

class RatioImageTarget(val imageView: ShapeableImageView, val tag: String) : LoadTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap) {
        // The view may have been rebound to another image since the load began; a tag mismatch
        // drops this result.
        if (imageView.tag == tag) {
            val heightInPixels: Int
            // Landscape images get height 0 so the constraint ratio decides it, while square or
            // portrait ones get a fixed 250 dp height.
            if (resource.width > resource.height) {
                heightInPixels = 0
                imageView.layoutParams.height = heightInPixels
            } else {
                heightInPixels = AppUtils.dpToPixels(250)
                imageView.layoutParams.height = heightInPixels
            }
            val aspectRatioLayout = imageView.layoutParams as ConstraintLayout.LayoutParams
            // For a 400x300 bitmap this sets the ratio "400:300".
            aspectRatioLayout.dimensionRatio = resource.width.toString() + ":" + resource.height.toString()
            imageView.layoutParams = aspectRatioLayout
            imageView.setImageBitmap(resource)
            imageView.visibility = View.VISIBLE
        }
    }
}
