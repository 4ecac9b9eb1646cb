/*
 * Report category plus an optional free-text reason, passed to report submission.
 */
package app.report2

import app.model2.ReportCategory

data class QuareNexDomain(
  val type : ReportCategory,
  val otherReason : String?,
)
