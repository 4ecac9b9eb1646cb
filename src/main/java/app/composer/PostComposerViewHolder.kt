/*
 * Holds the text composer row's binding, the WeldeLiaView that serves its clicks and suggestion
 * lookups, and state that its listeners read.
 */
package app.composer

import androidx.recyclerview.widget.RecyclerView
import app.weldelia.WeldeLiaView
import databinding.TextItemBinding
import ui.suggestions.HashtagArrayAdapter
import ui.suggestions.MentionArrayAdapter

internal class PostComposerViewHolder(
    val binding: TextItemBinding,
    val itemClick: WeldeLiaView
) : RecyclerView.ViewHolder(binding.root) {

    @JvmField var asrEnabled: Boolean = false

    /**
     * These must be assigned before any suggestion results arrive, or reading them throws.
     */
    lateinit var defaultHashtagAdapter: HashtagArrayAdapter
    lateinit var defaultMentionAdapter: MentionArrayAdapter

    companion object {
        const val ITEM_TYPE = 0
    }
}
