/*
 * Gives the text item's content view a 50 dp bottom margin each time it loses focus; gaining focus
 * leaves the margin unchanged.
 */
package app.composer

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import databinding.TextItemBinding
import util.AppUtils

class FocusBottomMarginListener(private val binding: TextItemBinding) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            binding.content.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = AppUtils.dpToPixels(50)
            }
        }
    }
}
