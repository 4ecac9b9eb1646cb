package app.widget

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import databinding.TextItemBinding

/**
 * When the suggestion drop-down opens, the caption field scrolls its cursor line into view, so the
 * word being completed stays visible above the list. Posted so it runs after the drop-down's layout.
 */
class ContentDropDownListener(private val binding: TextItemBinding) :
    SocialAutoCompleteTextView.OnDropDownListener {

    override fun onDropDown() {
        binding.content.post {
            binding.content.bringPointIntoView(binding.content.selectionEnd)
        }
    }
}
