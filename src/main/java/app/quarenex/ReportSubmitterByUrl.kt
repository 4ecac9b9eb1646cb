/*
 * A suspending submission like ReportSubmitter, with an extra url string passed ahead of the
 * report and the optional ids.
 */
package app.quarenex

import app.model2.CommentId
import app.model2.StoryId
import app.model2.UserId
import app.report2.ReportResult
import app.report2.QuareNexDomain

interface ReportSubmitterByUrl {
    suspend fun submit(
        url: String,
        report: QuareNexDomain,
        storyId: StoryId?,
        userId: UserId?,
        commentId: CommentId?
    ): ReportResult
}
