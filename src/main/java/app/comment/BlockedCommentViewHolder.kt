/*
 * Shows a comment from a blocked user as a bare frame; tapping it passes the comment's data, when
 * present, to the controller.
 */
package app.comment

import app.comment2.CommentState
import app.ui.frame.FrameBinding

class BlockedCommentViewHolder(val binding: FrameBinding, val controller: CommentController) : CommentBaseFragment(binding) {

    override fun bind(value: CommentState) {
        // Any state other than Blocked throws a ClassCastException here.
        value as CommentState.Blocked
        binding.frame.setOnClickListener {
            val data = value.data
            if (data != null) {
                controller.onBlockedUserClick(data)
            }
        }
    }

    companion object
}
