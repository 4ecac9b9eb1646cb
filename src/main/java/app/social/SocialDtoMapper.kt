package app.social

import app.model2.Meta
import app.story.remote.SocialListDto

class SocialDtoMapper() : SocialListMapper {

    override fun map(dto: SocialListDto): Triple<Meta, Int, List<ListItem>> {
        val meta = Meta(
            isEnd = dto.meta.isEnd,
            cursor = dto.meta.cursor,
        )

        // Sources whose state is not "normal" are dropped, so a page can yield fewer items than it
        // received, or none.
        val itemList = dto.sources.mapNotNull { source ->
            if (source.state == "normal") {
                val data = source.data
                // Logo is taken from the narrowest picture
                val imageUrl = data.sourceLogo.minByOrNull { it.width }?.url.orEmpty()

                ListItem.Card(
                    social = SocialItem(
                        createTime = data.createAt,
                        title = data.title,
                        url = data.url,
                        sourceName = data.sourceName,
                        commentCount = data.commentCount,
                        socialLogo = imageUrl
                    )
                )
            } else {
                null
            }
        }

        // The Int is dto.sourceCount, not the size of itemList.
        return Triple(meta, dto.sourceCount, itemList)
    }
}
