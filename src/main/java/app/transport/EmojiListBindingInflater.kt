/*
 * Inflates the emoji list screen and wraps five of its views in a PagerLayoutBinding, throwing if
 * any of seven expected child IDs is missing. The layout is always inflated with attachToRoot
 * false and then added with addView, so a null parent works when attach is false. With attach true
 * and a null parent, the !! assertion throws. findRequiredView does each lookup and names the
 * missing resource in the error.
 */
package app.transport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding2.PagerLayoutBinding
import tw.welvivel.miin.R

object EmojiListBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean,
    ): PagerLayoutBinding {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which the ConstraintLayout cast below relies on.
        val view = inflater.inflate(R.layout.fragment_emoji_list, parent, false)
        if (attach) parent!!.addView(view)
        val divider: View = view.findRequiredView(R.id.divider)
        // Only checked for presence; the binding keeps no reference to these views.
        view.findRequiredView<AppCompatImageView>(R.id.iconBack)
        val tabBar: LinearLayoutCompat = view.findRequiredView(R.id.llEmojiType)
        view.findRequiredView<HorizontalScrollView>(R.id.tabContainer)
        val contentContainer: FrameLayout = view.findRequiredView(R.id.toolbar)
        view.findRequiredView<ConstraintLayout>(R.id.topNavigationContainer)
        val viewPager: ViewPager2 = view.findRequiredView(R.id.viewPager)
        // The cast throws ClassCastException if the layout's top element is not a
        // ConstraintLayout.
        return PagerLayoutBinding(
            view as ConstraintLayout,
            divider,
            tabBar,
            contentContainer,
            viewPager,
        )
    }
}

// Looks up a child view and fails the same way generated view bindings do when it is missing.
internal fun <T : View> View.findRequiredView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
