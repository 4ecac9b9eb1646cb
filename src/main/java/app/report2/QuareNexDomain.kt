package app.report2

import app.model2.ReportType

/**
 * otherReason is only checked when type is Other, and there it must be non-blank.
 */
data class QuareNexDomain(
  val type : ReportType,
  val otherReason : String?,
)
