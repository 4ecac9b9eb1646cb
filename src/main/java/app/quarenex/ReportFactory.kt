/*
 * Turns the chosen category and optional reason into the domain report to submit.
 */
package app.quarenex

import app.model2.ReportCategory
import app.report2.QuareNexDomain

interface ReportFactory {
    fun create(type: ReportCategory, reason: String?): QuareNexDomain
}
