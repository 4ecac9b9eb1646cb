/*
 * Maps domain data to UI models. A profile keeps only its introduction, and a story list becomes
 * at most eight StoryModels, each carrying the URL of its narrowest cover picture.
 */
package profile.voice

import domain.model.StoryInfo
import profile2.ProfileDomain
import userdetail2.StoryListMapper
import userdetail2.StoryModel

/**
 * Implementation of [ProfileSource].
 */
object ProfileSourceImpl : userdetail2.StoryListMapper, ProfileSource {

    override fun getProfile(
        domain: ProfileDomain
    ) = ProfileModel(domain.introduction)

    override fun mapStories(
        domains: List<StoryInfo>
    ) =  domains.map {
        val coverPicture = it.coverPictures.minByOrNull {
            it.width
        }
        // With no cover pictures, the URL is an empty string.
        StoryModel(it.storyId, it.authorId, coverPicture?.url ?: "")
    }.take(8)
}
