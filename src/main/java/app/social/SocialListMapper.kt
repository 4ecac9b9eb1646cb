/*
 * Turns one fetched page into paging meta, a count and list rows.
 */
package app.social

import app.model2.Meta
import app.story.remote.SocialListDto

interface SocialListMapper {
    fun map(dto: SocialListDto): Triple<Meta, Int, List<ListItem>>
}
