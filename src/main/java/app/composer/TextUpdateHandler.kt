/*
 * Callback that replaces the text item's content with the given SpannedText.
 */
package app.composer

import app.model2.SpannedText
import databinding.TextItemBinding

internal class TextUpdateHandler(private val binding: TextItemBinding) : (SpannedText) -> Unit {

    override fun invoke(text: SpannedText) {
        binding.content.setText(text)
    }
}
