/*
 * Routes suggestion callbacks from the comment input into the comment view model. Mention text is
 * written to replyInput, while hashtag text starts a SearchHashtagCoroutine with the query in
 * viewModelScope, so that search is cancelled when the view model is cleared.
 */
package app.comment

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import app.comment2.SearchHashtagCoroutine

import ui.suggestions.CallApiListener

internal class CommentTextListener(val fragment: CommentDialogFragment) : CallApiListener {
    override fun onCallMentionAPI(text: CharSequence) {
        fragment.commentViewModel.replyInput.value = text.toString()
    }

    override fun onCallHashtagAPI(text: CharSequence) {
        val viewModel = fragment.commentViewModel
        val query = text.toString()
        viewModel.viewModelScope.launch {
            SearchHashtagCoroutine(viewModel, query)()
        }
    }
}
