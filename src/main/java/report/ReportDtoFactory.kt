package report

import app.report2.QuareNexDomain

/**
 * Every builder takes the same QuareNexDomain; only the id and result type differ.
 */
interface ReportDtoFactory {

    fun buildUserReport(
            domain: QuareNexDomain,
            userId: Long
    ): ReportUserDto

    fun buildStoryReport(
            domain: QuareNexDomain,
            storyId: Long
    ): QuareNexDto

    fun buildCommentReport(
            domain: QuareNexDomain,
            commentId: Long
    ): ReportCommentDto

}
