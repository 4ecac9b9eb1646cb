/*
 * These are the callbacks used to show report categories, loading state and each submission
 * outcome.
 */
package app.quarenex

import app.ui.Readiness

interface QuareNexView : Readiness {
    fun setReportTypes(types: List<ReportItem>)
    fun showReportError()
    fun showReportLimit()
    fun showLoading()
    fun hideLoading()
    fun showReportSuccess()
    fun showAlreadyReported()
    fun showInvalidReport()
}
