/*
 * Puts text into a TextView with the half-open range startIndex to endIndex shown in bold.
 */
package app.ui.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView

fun setBoldRange(view: TextView, text: CharSequence, startIndex: Int, endIndex: Int) {
    val spannable = SpannableStringBuilder(text)
    val boldSpan = StyleSpan(Typeface.BOLD)
    // Inclusive-exclusive means text later inserted at startIndex is bolded, while text inserted
    // at endIndex is not.
    spannable.setSpan(
        boldSpan,
        startIndex,
        endIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    view.text = spannable
}
