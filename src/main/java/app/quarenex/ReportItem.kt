/*
 * Rows of the report category list: either the singleton Separator or a selectable category entry
 * with mutable checked state and reason.
 */
package app.quarenex

import app.model2.ReportCategory

sealed class ReportItem {
    object Separator : ReportItem()
    data class ReportType(
        var isChecked: Boolean,
        val type: ReportCategory,
        val typeDisplayResId: Int,
        var reason: String?
    ) : ReportItem() {
        constructor(type: ReportCategory, typeDisplayResId: Int)
                : this(false, type, typeDisplayResId, null)
    }
}
