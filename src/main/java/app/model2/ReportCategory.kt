package app.model2

import androidx.annotation.StringRes
import tw.welvivel.miin.R

/**
 * A reason a user can pick when reporting a story, user or comment. The report screen lists one
 * row per value, in this order; Other also takes a typed reason.
 */
enum class ReportCategory(@StringRes val displayResId: Int) {
    Porn(R.string.report_category_porn),
    Other(R.string.report_category_other),
}
