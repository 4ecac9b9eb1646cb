/*
 * Turns a Result<HomeDomain> into a HashtagResult. NoUser becomes Empty and Unavailable becomes
 * NotFound. Success maps stories through HashtagItemMapper and builds a HashtagHomeModel whose
 * story count is already localized text.
 */
package app.hashtag2

import app.story3.HomeDomain
import app.story3.Result
import app.utils.ResourceHelper
import screen.ScreenInfo
import tw.welvivel.miin.R

class HashtagHomeMapper(
    private val storyMapper: HashtagItemMapper,
    private val context: ResourceHelper
): HashtagMapper {
    override fun map(
        domain: Result<HomeDomain>,
        screenInfo: ScreenInfo
    ): HashtagResult<HashtagHomeModel> =
        when (domain) {
            is Result.NoUser -> HashtagResult.Empty
            is Result.Success -> {
                val data = domain.data
                // screenInfo is passed along so the item mapper can shape each story row.
                val items = storyMapper.mapDomains(data.stories, screenInfo)
                // A missing count falls back to the plural form for zero
                val storyCount =
                    if (data.storyCount?.toInt() == 0) context.getStringById(R.string.hashtag_feed_zero_story)
                    else context.context.resources.getQuantityString(
                        R.plurals.story_count,
                        data.storyCount?.toInt() ?: 0,
                        data.storyCount?.toInt() ?: 0
                    )
                // For example, a storyCount of 3 gives the story_count plural for 3. Exactly 0
                // uses hashtag_feed_zero_story, and null goes through the plural with 0.
                HashtagResult.Success(
                    HashtagHomeModel(
                        data.hashtag,
                        storyCount,
                        items,
                        data.shareLink,
                        data.relation
                    )
                )
            }

            is Result.Unavailable -> HashtagResult.NotFound
        }
}
