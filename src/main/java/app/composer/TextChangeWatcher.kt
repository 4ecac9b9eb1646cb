/*
 * Sends each caption edit to the holder's WeldeLiaView as a new SpannableString. Only
 * onTextChanged does anything; the before and after hooks are empty.
 */
package app.composer

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher

internal class TextChangeWatcher(
    private val panel: PostComposerViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        panel.itemClick.setCaptionText(SpannableString(sequence))
    }
}
