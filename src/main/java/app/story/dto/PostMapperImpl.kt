/*
 * Turns post-API DTOs into domain models, building frame streams from picture formats through
 * imageMapper and passing embedded user profiles to profileMapper. Mention results drop users
 * whose state is not Normal and default missing fields. The story and profile paths assert
 * required lists with !! and throw MiinException for states they do not accept. Every method
 * returns Result.Success, so failures surface only as exceptions, and callers such as
 * PostRepository must handle them.
 */
package app.story.dto

import app.model2.BadgeType
import app.model2.CommonVideoFormat
import app.model2.StoryId
import app.model2.TextRichDomain
import app.model2.UserId
import app.stream.FrameStreamFactory
import app.story.domain.HashtagDomain
import app.story.domain.ImageRichDomain
import app.story.domain.MeDomain
import app.story.domain.Result
import app.story.domain.StoryDomain
import app.story.domain.UserDomain
import app.ui.listeners.CensorState
import tw.welvivel.common.exceptions.MiinException

class PostMapperImpl(
    val profileMapper: UserProfileMapper,
    val imageMapper: FrameStreamFactory,
) : PostMapper {

    override fun mapMentions(
        dto: SearchMentionResponseDto,
    ): Result<List<UserDomain>> {
        // Filtering before mapping keeps mentions off any throwing path: three users with one
        // non-Normal state yield a two-element list.
        val list = dto.users.filter {
            it.state == CurrentUser.Normal
        }.map {
            val userId = it.userId
            // Missing names become empty strings, missing avatars an empty list and a missing
            // badge BadgeType.None, so null fields do not throw here.
            val username = it.data.username ?: ""
            val nickname = it.data.nickname ?: ""
            // Each picture format becomes a frame stream built from its width and url, in response
            // order.
            val avatar = it.data.avatar?.map { image ->
                imageMapper.newFrameStream(image.width, image.url)
            } ?: emptyList()
            val badge = it.data.badge ?: BadgeType.None
            UserDomain(
                userId = UserId(userId),
                username = username,
                nickname = nickname,
                images = avatar,
                badge = badge,
            )
        }
        return Result.Success(list)
    }

    override fun mapHashtags(
        dto: SearchHashtagResponseDto,
    ): Result<List<HashtagDomain>> {
        // Hashtags pass through unfiltered and in response order.
        val list = dto.hashtags.map {
            HashtagDomain(
                query = it.query,
                storyCount = it.storyCount,
            )
        }
        return Result.Success(list)
    }

    override fun mapStory(
        dto: SingleStoryDto,
    ): Result<StoryDomain> {
        // Both Normal and Censored stories are mapped; any other state throws instead of returning
        // a Result.
        when (dto.story.state) {
            CensorState.Normal, CensorState.Censored -> {
                val storyId = dto.story.storyId
                // Shared converter for title and content segments: it keeps type, state, text and
                // the data's userId, nickname and query, leaves the other TextRichDomain slots
                // null, and keeps a null userId null rather than wrapping it.
                val toTextRich = { input: TextRichDto ->
                    TextRichDomain(
                        input.type,
                        input.state,
                        input.text,
                        null,
                        input.data.userId?.let { UserId(it) },
                        input.data.nickname,
                        input.data.query,
                        null,
                        null,
                        null,
                        null,
                    )
                }
                // Title, content, audio and covers must all be present even for Censored stories;
                // any null throws NullPointerException.
                val title = dto.story.data.title!!.map(toTextRich)
                val contents = dto.story.data.content!!.map(toTextRich)
                // Only the first audio entry is used; an empty list yields an empty url string.
                val audioUrl = dto.story.data.audio!!.firstOrNull()?.url ?: ""
                // Each cover keeps its format order, and key and videoKey become anchor and
                // videoAnchor.
                val images = dto.story.data.covers!!.map {
                    val formats = it.formats.map { image ->
                        imageMapper.newFrameStream(image.width, image.url)
                    }
                    val videoFormats = it.videoFormats.map { video ->
                        CommonVideoFormat(video.url)
                    }
                    ImageRichDomain(
                        formats = formats,
                        videoFormats = videoFormats,
                        anchor = it.key,
                        videoAnchor = it.videoKey,
                    )
                }
                // The embedded me profile goes through profileMapper, which throws unless its
                // state is Normal, so a Normal story still fails when me is not Normal.
                val me = profileMapper.map(dto.me)
                return Result.Success(
                    data = StoryDomain(
                        storyId = StoryId(storyId),
                        storyTitle = title,
                        contents = contents,
                        audioUrl = audioUrl,
                        images = images,
                        me = me,
                    )
                )
            }

            else -> {
                throw MiinException("Post SingleStoryDto State != StoryDtoState.Normal")
            }
        }
    }

    override fun mapMe(
        dto: MeDto,
    ): Result<MeDomain> {
        // profileMapper throws for a non-Normal state; otherwise the result is Success.
        val value = profileMapper.map(dto)
        return Result.Success(value)
    }
}
