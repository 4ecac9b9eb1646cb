/*
 * Maps report rows to reflect the selected category and the optional Other reason.
 */
package app.quarenex

import app.model2.ReportCategory

interface ReportItemsFilter {
    fun filter(
        type: ReportCategory,
        fromList: List<ReportItem>,
        otherReason: String?
    ): List<ReportItem>
}
