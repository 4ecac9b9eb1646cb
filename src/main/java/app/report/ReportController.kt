/*
 * Receives a row's tapped category and each edit of the other-reason text.
 */
package app.report

import app.model2.ReportCategory

interface ReportController {
    fun onTypeSelected(type: ReportCategory)
    fun onOtherReasonChanged(reason: String)
}
