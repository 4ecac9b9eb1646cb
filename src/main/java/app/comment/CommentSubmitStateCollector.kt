/*
 * Turns each command from the comment view model into a visible reaction. Validation, network and
 * unknown errors show messages. An insert or delete posts a fragment result keyed by story id, and
 * a missing login opens the profile flow. collect suspends for as long as the flow is collected,
 * so the caller runs it in its own coroutine.
 */
package app.comment

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.comment2.CommentEvent
import app.ui.util.showMessage
import app.ui.util.showMessageResource
import tw.welvivel.miin.R

object CommentSubmitStateCollector {
    suspend fun collect(fragment: CommentDialogFragment) {
        fragment.commentViewModel.commandChannel.collect {
            when (it) {
                CommentEvent.ContentTooLong -> {
                    // 1000 is only a format argument for the message text; no length is checked
                    // here.
                    fragment.showMessage(fragment.getString(R.string.error_content_too_long, 1000))
                }

                CommentEvent.EmptyContent -> {
                    fragment.showMessageResource(R.string.error_empty_content)
                }

                // The box empties; the result is sent only when the host is an AppCompatActivity;
                // otherwise no result is delivered.
                CommentEvent.CommentInserted -> {
                    fragment.binding.commentInput.setText("")
                    (fragment.activity as? AppCompatActivity)?.supportFragmentManager?.setFragmentResult("comment_update_result", bundleOf("storyId" to fragment.storyId, "isDeleteComment" to false))
                }

                // A delete posts to the same result key with isDeleteComment set to true, so a
                // listener on comment_update_result tells the two cases apart by that flag. As
                // with an insert, it is posted only for an AppCompatActivity host.
                CommentEvent.CommentDeleted -> {
                    (fragment.activity as? AppCompatActivity)?.supportFragmentManager?.setFragmentResult("comment_update_result", bundleOf("storyId" to fragment.storyId, "isDeleteComment" to true))
                }

                CommentEvent.NetworkError -> {
                    fragment.showMessageResource(R.string.error_no_network)
                }

                CommentEvent.NotLogin -> {
                    // The profile flow is started before the host activity is finished;
                    // requireActivity throws if the fragment is no longer attached.
                    fragment.profileNavigator.start()
                    fragment.requireActivity().finish()
                }

                CommentEvent.UnknownError -> {
                    fragment.showMessageResource(R.string.error_unknown)
                }
            }
        }
    }
}
