package app.qa.list

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import databinding.ItemQuestionBinding
import util.AppUtils

class CardPreDrawListener(
    val binding: ItemQuestionBinding,
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Runs before every draw while registered, recomputing card height from the measured question
     * height; the card is laid out again only when that height changed. Returning true lets the
     * draw proceed.
     */
    override fun onPreDraw(): Boolean {
        val view = binding.cardView
        val parent = binding

        // The card is 64dp taller than the question text
        if (view.layoutParams.height != parent.question.height + AppUtils.dpToPixels(64)) view.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val height = parent.question.height
            this.height = height + AppUtils.dpToPixels(64)
        }

        return true
    }

}
