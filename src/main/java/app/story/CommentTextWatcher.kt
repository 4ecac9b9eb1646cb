/*
 * Updates the comment bar after each edit: it shows the send button when there is text or an audio
 * URI, hides the emoji and talmeRen views, and sets the avatar's E layout value from the input's
 * line count.
 */
package app.story

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tw.welvivel.miin.story.databinding.CommentBinding

class CommentTextWatcher(
    private val binding: CommentBinding,
    private val fragment: StoryDetailFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // For example, empty text plus a non-null commentAudioUri still gives VISIBLE; the button
        // is GONE only when both are absent.
        binding.commentSend.visibility =
            if (s?.toString().isNullOrEmpty() && fragment.commentAudioUri == null) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.emojiStory.visibility = View.GONE
        binding.talmeRen.visibility = View.GONE

        val params = binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams
        // One line gives 0.5f and two or more give 1.0f; reassigning layoutParams below is what
        // makes the new value take effect.
        params.E =
            if (binding.commentInput.lineCount > 1) 1.0f else 0.5f
        binding.ivAvatar.layoutParams = params
    }
}
