/*
 * Handles clicks on a comment's popup menu by mapping the chosen item ID to an action on the
 * hosting CommentDialogFragment, using one CommentData for the comment's IDs and text. Each branch
 * works through the fragment's navigators, view model, dismisser or parent listener, and the
 * listener itself holds only these two references. Item IDs that match no branch do nothing.
 */
package app.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.comment2.BlockUserCoroutine
import app.comment2.CommentData
import app.model2.CommentId
import app.model2.TextEntity
import app.ui.Alert
import app.ui.AlertButton
import kotlinx.coroutines.launch
import tw.welvivel.miin.R

internal class CommentMenuListener(
    private val fragment: CommentDialogFragment,
    private val model: CommentData
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.comment_goto_channel -> {
                // Runs any queued child fragment transactions first, so moveTo sees the child
                // fragment manager in its current state.
                fragment.childFragmentManager.executePendingTransactions()
                fragment.radioNavigator.moveTo(fragment.childFragmentManager, fragment, model.userId)
            }
            R.id.comment_copy_text -> {
                val sb = StringBuilder()
                // Entities are joined in order with no separator: links give their URL, mentions
                // their nickname and hashtags their query, and empty contents copy an empty
                // string.
                model.contents.forEach {
                    when (it) {
                        is TextEntity.PlainEntity -> {
                            sb.append(it.text)
                        }
                        is TextEntity.LinkEntity -> {
                            sb.append(it.url)
                        }
                        is TextEntity.MentionEntity -> {
                            sb.append(it.nickname)
                        }
                        is TextEntity.HashtagEntity -> {
                            sb.append(it.query)
                        }
                    }
                }
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("comment", sb.toString())
                clipboard.setPrimaryClip(clip)
            }
            R.id.comment_report -> {
                // The comment is identified only by wrapping model.commentId in CommentId, and the
                // two middle arguments are left null.
                fragment.reportNavigator.showDetail(fragment.parentFragmentManager, fragment, null, null, CommentId(model.commentId))
            }
            R.id.comment_block_user -> {
                val viewModel = fragment.commentViewModel
                val userId = model.userId
                // Launching in viewModelScope ties the block call to the view model, so clearing
                // the view model cancels it.
                viewModel.viewModelScope.launch {
                    BlockUserCoroutine(viewModel, userId)()
                }
            }
            R.id.comment_edit -> {
                val activity = fragment.activity
                // A null (detached) or non-AppCompat activity skips the dismissal entirely.
                if (activity is AppCompatActivity) {
                    fragment.idDismisser.dismiss(fragment.parentFragmentManager, model.commentId)
                }
            }
            R.id.comment_delete -> {
                // With no parent listener no alert appears, and deletion happens only through the
                // confirm button's listener.
                fragment.parentListener?.showAlert(
                    Alert(
                        fragment.getString(R.string.are_you_sure),
                        fragment.getString(R.string.story_details_comment_delete_alert),
                        AlertButton(
                            fragment.getString(R.string.confirm),
                            DeleteCommentListener(fragment, model.commentId)
                        ),
                        AlertButton(
                            fragment.getString(R.string.cancel),
                            DismissDialogListener
                        )
                    )
                )
            }
        }
        // Returning false reports the click as not consumed.
        return false
    }
}
