/*
 * Fills one related-entry card with its name and cover image, and sends taps to the controller
 * with the entry's id.
 */
package app.bottomsheet

import app.ner.databinding.ItemRelatedNerViewHolderBinding
import app.ui.util.loadUrlWithPlaceholders
import app.ner.viewmodel.RelatedNerController
import app.ner.viewmodel.RelatedNerModel
import app.ui.listeners.BindingViewHolder

class RelatedNerViewHolder(
    val binding: ItemRelatedNerViewHolderBinding,
    val controller: RelatedNerController
) : BindingViewHolder<RelatedNerModel?>(binding) {

    override fun bind(data: RelatedNerModel?) {
        val nerModel = data
        val tvNerName = binding.tvNerName
        // The name is cleared before the null check, so a recycled card bound to null shows no
        // stale name.
        tvNerName.text = null
        if (nerModel == null) return
        tvNerName.text = nerModel.nerName
        nerModel.nerCoverUrl?.let { binding.ivCover.loadUrlWithPlaceholders(it) }
        binding.root.setOnClickListener { controller.onRelatedNerClick(nerModel.nerId) }
    }
}
