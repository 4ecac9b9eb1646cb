/*
 * Rebuilds the report row list for a selected category, checking only matching entries and passing
 * separators through unchanged.
 */
package app.quarenex

import app.model2.ReportCategory

class DefaultReportItemsFilter : ReportItemsFilter {

    override fun filter(
        type: ReportCategory,
        fromList: List<ReportItem>,
        otherReason: String?
    ) = fromList.map {
        when (it) {
            ReportItem.Separator -> it
            is ReportItem.ReportType -> ReportItem.ReportType(
                isChecked = it.type == type,
                type = it.type,
                typeDisplayResId = it.typeDisplayResId,
                reason = if (it.type == ReportCategory.Other) {
                    otherReason
                } else {
                    null
                }
            )
        }
    }
}
