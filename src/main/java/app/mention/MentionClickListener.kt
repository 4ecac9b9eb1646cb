package app.mention

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import databinding.TextItemBinding

/**
 * The caption row's mention button: inserts "@" at the cursor and moves the cursor past it, as
 * ActionClickListener2 (kind 3) does with "#" for the hashtag button. The cursor is read before
 * setText, which resets the selection. kind is the caller's lambda-group index; this class has one.
 */
class MentionClickListener(private val binding: TextItemBinding, kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val selectionEnd = binding.content.selectionEnd
        binding.content.setText(
            SpannableStringBuilder(SpannableString(binding.content.text)).insert(selectionEnd, "@")
        )
        binding.content.setSelection(selectionEnd + 1)
    }
}
