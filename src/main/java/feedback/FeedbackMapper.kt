/*
 * Converts one feedback page response into its paging cursor and list rows.
 */
package feedback

import app.settings.FeedbackListDto

interface FeedbackMapper {
    fun map(dto: FeedbackListDto): Pair<PageMeta, List<FeedbackItem>>
}
