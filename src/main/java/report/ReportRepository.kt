/*
 * Sends a report for exactly one target, a story, a user or a comment. It builds the matching body
 * through the DTO factory and posts it through ReportApi with the given token. The HTTP outcome is
 * collapsed into Success or Failure.
 */
package report

import app.model2.CommentId
import app.model2.StoryId
import app.model2.UserId
import app.report2.ReportResult
import app.report2.QuareNexDomain
import app.quarenex.ReportSubmitterByUrl

class ReportRepository(
        private val api: ReportApi,
        private val dtoFactory: ReportDtoFactory
) : ReportSubmitterByUrl {

    override suspend fun submit(
            token: String,
            domain: QuareNexDomain,
            storyId: StoryId?,
            userId: UserId?,
            commentId: CommentId?
    ): ReportResult {
        // Checks run in order story, user, comment, and only the first non-null id is sent; e.g.
        // both storyId and userId set reports the story alone.
        if (storyId != null) {
            val dto = dtoFactory.buildStoryReport(domain, storyId.value)
            val response = api.uploadStoryReport(token, dto)
            // Success only when response.isSuccessful is true; any other outcome is reported as Failure.
            return if (response.isSuccessful)ReportResult.Success else ReportResult.Failure
        }

        if (userId != null) {
            val dto = dtoFactory.buildUserReport(domain, userId.value)
            val response = api.uploadUserReport(token, dto)
            return if (response.isSuccessful)ReportResult.Success else ReportResult.Failure
        }

        if (commentId != null) {
            val dto = dtoFactory.buildCommentReport(domain, commentId.value)
            val response = api.uploadCommentReport(token, dto)
            return if (response.isSuccessful)ReportResult.Success else ReportResult.Failure
        }

        // With all three ids null, nothing is sent and the result is Failure.
        return ReportResult.Failure
    }
}
