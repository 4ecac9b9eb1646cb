/*
 * Handles the comment popup menu by running the matching action on the story detail fragment with
 * the comment model it was built with. Each menu id maps to one action: opening the author's page,
 * copying the text, sharing the story, reporting, blocking the author, or handing the model to the
 * presenter's view.
 */
package app.story

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import app.story2.BlockUserCoroutine
import app.model2.TextEntity.HashtagEntity
import app.model2.TextEntity.LinkEntity
import app.model2.TextEntity.MentionEntity
import app.model2.TextEntity.PlainEntity
import app.story2.CommentModel
import app.ui.util.buildHashtagText
import kotlinx.coroutines.launch
import tw.welvivel.miin.R

class CommentMenuListener(
        private val fragment: StoryDetailFragment,
        private val model: CommentModel,
        ) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Inside this block, names such as presenter, storyItem and quareNexNavigator resolve
        // against the fragment.
        fragment.apply {
            when (menuItem.itemId) {
                R.id.comment_goto_channel -> openUserPage(model.userId)
                R.id.comment_copy_text -> {
                    val stringBuilder = StringBuilder()
                    // The text is rebuilt from the content entities with no separators: plain text
                    // as is, mentions by nickname, hashtags by query and links by URL.
                    model.contents.forEach {
                        when(it){
                            is PlainEntity -> stringBuilder.append(it.text)
                            is MentionEntity -> stringBuilder.append(it.nickname)
                            is HashtagEntity -> stringBuilder.append(it.query)
                            is LinkEntity -> stringBuilder.append(it.url)
                        }
                    }

                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("comment", stringBuilder.toString()))
                }
                R.id.comment_share -> {
                    // Nothing is shared when the fragment has no story item, and a missing share
                    // link becomes an empty string.
                    storyItem?.let {
                        shareLink(
                                buildHashtagText(it.content?.title),
                                storyItem?.content?.shareLink ?: "")
                    }
                }
                R.id.comment_report -> quareNexNavigator.showDetail(parentFragmentManager, fragment, null, null, model.commentId)
                R.id.comment_block_user -> {
                    val userId = model.userId
                    // The block runs as a coroutine on the presenter's main dispatcher and is
                    // given the raw user id value.
                    presenter.launch(presenter.dispatchers.mainDispatcher) {
                        BlockUserCoroutine(presenter, userId.value)()
                    }
                }
                R.id.comment_edit -> presenter.view?.showUserList(model)
                R.id.comment_delete -> presenter.view?.showTagList(model)
            }
        }
        // False is returned for every item, so the click is never reported as consumed.
        return false
    }
}
