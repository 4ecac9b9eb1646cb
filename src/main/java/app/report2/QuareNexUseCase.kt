/*
 * Validates a report, fetches the auth token, then hands both to the injected submitter;
 * validation comes first, so a bad Other report returns EmptyOtherReason rather than NeedLogin.
 */
package app.report2

import app.model2.CommentId
import app.model2.ReportCategory
import app.model2.StoryId
import app.model2.UserId
import app.quarenex.ReportSubmitter
import app.quarenex.ReportSubmitterByUrl
import app.utils.AuthTokenProvider

class QuareNexUseCase(
  val repository: ReportSubmitterByUrl,
  val userInfoUtils: AuthTokenProvider,
) : ReportSubmitter {

  override suspend fun submit(
    report: QuareNexDomain,
    storyId: StoryId?,
    userId: UserId?,
    commentId: CommentId?,
  ): ReportResult {
    // otherReason?.isBlank() gives null for a missing reason, and null != false holds, so missing
    // and blank reasons both fail.
    if (report.type == ReportCategory.Other && report.otherReason?.isBlank() != false) {
      return ReportResult.EmptyOtherReason
    }
    val token = userInfoUtils.getAuthToken() ?: return ReportResult.NeedLogin

    return repository.submit(token, report, storyId, userId, commentId)
  }
}
