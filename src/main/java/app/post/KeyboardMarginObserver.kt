/*
 * Observes keyboard visibility and sets the input container's bottom margin to match: a fixed 200
 * dp when the keyboard is shown, the status bar height when it is hidden.
 */
package app.post

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PostDetailBinding
import app.ui.util.getStatusBarHeight
import ui.suggestions.BooleanObserver
import util.AppUtils

class KeyboardMarginObserver(
    private val binding: PostDetailBinding,
    private val fragment: PostDetailFragment
) : BooleanObserver {

    companion object {
        private const val KEYBOARD_HEIGHT = 200
    }

    override fun onChanged(isShow: Boolean?) {
        val params = (binding.inputContainer.layoutParams as ConstraintLayout.LayoutParams)
        // A null value throws here, so observers must only receive true or false.
        val height = if (isShow!!) {
            AppUtils.dpToPixels(KEYBOARD_HEIGHT)
        } else {
            getStatusBarHeight(fragment)
        }
        params.bottomMargin = height
        binding.inputContainer.layoutParams = params
    }

}
