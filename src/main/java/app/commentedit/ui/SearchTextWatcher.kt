/*
 * Starts mention and hashtag searches in the view model's scope from CallApiListener callbacks,
 * passing the text as a string.
 */
package app.commentedit.ui

import app.comment3.HashtagSearchJob
import app.comment3.MentionSearchJob
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import ui.suggestions.CallApiListener

internal class SearchTextWatcher(private val fragment: CommonEditDialogFragment) : CallApiListener {

    override fun onCallMentionAPI(text: CharSequence) {
        fragment.viewModel.let {
            val id = text.toString()
            // Cancelling the earlier job first leaves only the latest text's search running.
            it.pendingJob?.cancel()
            it.pendingJob =
                it.viewModelScope.launch { MentionSearchJob(it, id).run() }
        }
    }

    override fun onCallHashtagAPI(text: CharSequence) {
        fragment.viewModel.let {
            val id = text.toString()
            // Hashtag searches track their own job field, so hashtag calls do not cancel mention
            // searches.
            it.previousJob?.cancel()
            it.previousJob =
                it.viewModelScope.launch { HashtagSearchJob(it, id).run() }
        }
    }
}
