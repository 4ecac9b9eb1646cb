package app.playback2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transform of the onboarding tutorial: pages slide horizontally and fade with their distance
 * from the centre, fully transparent one page away.
 */
class HorizontalTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    }
}
