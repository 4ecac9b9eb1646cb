package app.bottomsheet

import app.ner.databinding.ItemRelatedNerViewHolderBinding
import app.ner.viewmodel.RelatedNerController
import app.ner.viewmodel.RelatedNerModel
import app.ui.listeners.BindingViewHolder

class RelatedNerViewHolder(
    val binding: ItemRelatedNerViewHolderBinding,
    val controller: RelatedNerController
) : BindingViewHolder(binding) {

    @Suppress("UNREACHABLE_CODE", "CAST_NEVER_SUCCEEDS", "UNUSED_VARIABLE")
    override fun bind(item: Any?) {
        // A null item passes this cast. A non-null item of another type throws ClassCastException.
        val nerModel = item as RelatedNerModel?


        val tvNerName = binding.tvNerName

        // The previous name is cleared before anything else runs.
        tvNerName.text = null
        // The name to show is always null here, so binding ends in a NullPointerException.
        val nerName = null as String
        val isBlank = nerName.isBlank()

        throw NullPointerException()
    }
}
