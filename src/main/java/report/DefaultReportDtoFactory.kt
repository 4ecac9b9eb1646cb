package report

import app.model2.ReportCategory
import app.report2.QuareNexDomain

/**
 * Builds the three feedback bodies. The content is the typed reason for Other and the category
 * name for every other pick.
 */
class DefaultReportDtoFactory : ReportDtoFactory {

    override fun buildUserReport(domain: QuareNexDomain, userId: Long): ReportUserDto =
        ReportUserDto(content(domain), UserMetaData(userId))

    override fun buildStoryReport(domain: QuareNexDomain, storyId: Long): QuareNexDto =
        QuareNexDto(content(domain), StoryMetaData(storyId))

    override fun buildCommentReport(domain: QuareNexDomain, commentId: Long): ReportCommentDto =
        ReportCommentDto(content(domain), CommentMetaData(commentId))

    private fun content(domain: QuareNexDomain): String =
        if (domain.type == ReportCategory.Other) domain.otherReason.orEmpty() else domain.type.name
}
