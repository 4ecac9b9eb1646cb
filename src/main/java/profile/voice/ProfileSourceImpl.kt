package profile.voice

import com.google.android.gms.internal.measurement.zzqr
import domain.model.StoryInfo
import profile2.ProfileDomain
import ra.ChatApi
import ra.SourceContainerViewHolder
import userdetail2.StoryListMapper
import userdetail2.StoryModel

/**
 * Implementation of [ProfileSource].
 */
object ProfileSourceImpl : ra.SourceContainerViewHolder,
    userdetail2.StoryListMapper, ProfileSource {

    override fun getProfile(
        domain: ProfileDomain
    ) = ProfileModel(domain.introduction)

    /**
     * Maps in input order and keeps at most the first 8 stories.
     */
    override fun mapStories(
        domains: List<StoryInfo>
    ) =  domains.map {
        // Picks the narrowest cover picture; a story without pictures gets an empty URL.
        val coverPicture = it.coverPictures.minByOrNull {
            it.width
        }
        StoryModel(it.storyId, it.authorId, coverPicture?.url ?: "")
    }.take(8)

    override fun get(): Any {
        // read only for ChatApi's class initialization; the value is unused
        ChatApi.items
        return zzqr.zzc()
    }
}
