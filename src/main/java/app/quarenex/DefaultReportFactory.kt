package app.quarenex

import app.model2.ReportCategory
import app.report2.QuareNexDomain

/**
 * Wraps the picked category and the typed reason unchanged; QuareNexUseCase checks the reason.
 */
class DefaultReportFactory : ReportFactory {
    override fun create(type: ReportCategory, reason: String?): QuareNexDomain =
        QuareNexDomain(type, reason)
}
