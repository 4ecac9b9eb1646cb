package app.feed

import android.content.Context
import android.graphics.Bitmap
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * Below Android 12 this replaces the plain blur in FeedFragment, so blur errors stay inside.
 */
public class BlurTransform(context: Context) : RenderScriptBlur(context) {
    override fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap {
        // A failed blur is ignored; the bitmap is returned as it is.
        try {
            super.blur(bitmap, blurRadius)
        } catch (e: Exception) {}
        return bitmap
    }
}
