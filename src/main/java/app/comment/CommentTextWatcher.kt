package app.comment

import android.text.Editable
import android.text.TextWatcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import app.ui.frame.CommentBinding

internal class CommentTextWatcher(
    val binding: CommentBinding,
    val fragment: CommentDialogFragment
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Send stays visible with empty text while errorState holds a value, so an image-only
        // comment can still be sent. The sound button shows while send does not.
        binding.commentSend.isVisible = !s?.toString().isNullOrEmpty() ||
                fragment.commentViewModel.errorState.value != null
        binding.talmeRen.isVisible = !binding.commentSend.isVisible
        // The avatar moves to the end (bias 1) once the input wraps to a second line, and is
        // centred (0.5) otherwise.
        binding.ivAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias =
                if (binding.commentInput.lineCount > 1) 1f else .5f
        }
    }
}
