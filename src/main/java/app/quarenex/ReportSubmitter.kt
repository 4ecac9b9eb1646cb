/*
 * Sends a built report with optional story, user or comment ids, and suspends until a ReportResult
 * comes back.
 */
package app.quarenex

import app.model2.CommentId
import app.model2.StoryId
import app.model2.UserId
import app.report2.ReportResult
import app.report2.QuareNexDomain

interface ReportSubmitter {
    suspend fun submit(
        report: QuareNexDomain,
        storyId: StoryId?,
        userId: UserId?,
        commentId: CommentId?
    ): ReportResult
}
