package mapper

import user.domain.StoryDomain
import userdetail.StoryListMapper
import userdetail.StoryModel

/**
 * Turns a user's stories into thumbnails for the user detail sheet, at most eight of them.
 */
class UserInfoMapper : StoryListMapper {

    override fun toStoryModels(storyDomains: List<StoryDomain>) = storyDomains.map {
        // Picks the narrowest cover picture; a story without pictures gets an empty URL.
        val coverPicture = it.coverPictures.minByOrNull { picture -> picture.width }
        StoryModel(it.storyId, it.authorId, coverPicture?.url ?: "")
    }.take(8)
}
