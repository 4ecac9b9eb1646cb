package app.report

import app.quarenex.ReportItem
import ui.binding.ConstraintBinding

/**
 * Used for every list item that is not a ReportType.
 */
class AttentionViewHolder(binding: ConstraintBinding): ReportViewHolder(binding) {
    // The attention row is static; there is nothing to bind.
    override fun bind(item: ReportItem) {

    }
}
