/*
 * Reacts to edits of the share search field by showing the clear icon only while text is present.
 * Once the field becomes empty, it reloads the last suggestion list; non-empty text starts no
 * search here.
 */
package app.story

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import tw.welvivel.miin.story.databinding.ShareSearchDialogBinding

class SearchTextWatcher(
    private val binding: ShareSearchDialogBinding,
    private val shareDialog: ShareSearchDialog
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isKeywordEmpty = s.isNullOrEmpty()
        binding.ivClear.visibility = if (isKeywordEmpty) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (isKeywordEmpty) {
            shareDialog.viewModel.getLastSuggestList()
        }
    }
}
