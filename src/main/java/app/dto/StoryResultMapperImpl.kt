/*
 * Converts response DTOs into domain objects wrapped in StoryAction subtypes, holding only
 * injected mappers and no other state. Most list items pass through per-item mappers with null
 * results dropped, and each paged section gets a session from SessionFactory.newSession built from
 * its own isEnd and cursor. mapStoryPage and mapSingleComment throw MiinException when their one
 * required item maps to null.
 */
package app.dto

import app.domain.AttachmentsDomain
import app.domain.CommentsDomain
import app.domain.FactSourcesDomain
import app.domain.HashtagDomain
import app.domain.NationSourcesDomain
import app.domain.NerSourcesDomain
import app.domain.NewsSourcesDomain
import app.domain.SocialSourcesDomain
import app.domain.StoryAction
import app.domain.UserDomain
import app.model2.UserId
import app.stream.FrameStreamFactory
import app.stream.SessionFactory
import tw.welvivel.common.exceptions.MiinException

/**
 * Field names differ from their types (topicMapper is a NationSourceMapper, infodemicMapper a
 * TTerSourceMapper), so trace conversions by type.
 */
class StoryResultMapperImpl(
    private val storyMapper: PageMapper,
    private val commentMapper: CommentMapper,
    private val topicMapper: NationSourceMapper,
    private val nerMapper: NerSourceMapper,
    private val newsSourceMapper: NewsSourceMapper2,
    private val socialSourceMapper: RequestConverter,
    private val relatedStoryMapper: InfodemicSourceMapper,
    private val factSourceMapper : FactMapper,
    private val sourceMapper: FrameStreamFactory,
    private val metaMapper: SessionFactory,
    private val infodemicMapper : TTerSourceMapper

) : StoryResultMapper {
    /**
     * Comments that CommentMapper rejects are dropped; empty input gives an empty CommentsDomain.
     */
    override fun mapFeed(dto: CommentsDto): StoryAction {
        val feeds = dto.comments.map {
            commentMapper.toComment(it)
        }.filterNotNull()
        val domain = CommentsDomain(feeds)
        return StoryAction.CommentsAction(domain)
    }

    /**
     * Only Normal users are kept; a null username, nickname or avatar list becomes an empty string
     * or list, and cover is always empty.
     */
    override fun mapComments(dto: SearchMentionResponseDto): StoryAction {
        val users = dto.users.filter {
            it.state == UserState.Normal
        }
        val domain = users.map {
            UserDomain(
                userId = UserId(it.userId), username = it.data.username ?: "",
                nickname = it.data.nickname ?: "",
                avatars = it.data.avatar?.map { avatar ->
                    sourceMapper.newFrameStream(avatar.width, avatar.url)
                }?: listOf(),
                cover = listOf(),
                badge = it.data.badge,
                relation = it.data.relation
            )
        }

        return StoryAction.MentionAction(domain)
    }

    /**
     * Copies each hashtag one-to-one, so output order and size match the input.
     */
    override fun mapHashtags(dto: SearchHashtagResponseDto): StoryAction {
        val domain = dto.hashtags.map {
            HashtagDomain(
                query = it.query,
                storyCount = it.storyCount
            )
        }
        return StoryAction.HashtagAction(domain)
    }

    override fun mapStoryPage(dto: StoryPageDto): StoryAction {

        // A null from toPage aborts the whole page before any section is built.
        val pageData = storyMapper.toPage(dto.story) ?: throw MiinException(
            "Story StoryPageDto story state != StoryDtoState.Normal or user state != UserDtoState.Normal"
        )

        val parent = dto.parentStory?.let {
            storyMapper.toSource(it)
        }

        // Each paged section uses its own meta, so fact, related, news and social sections page
        // independently.
        val factAttachments = FactSourcesDomain(
            factSourceList = dto.factSources.mapNotNull(factSourceMapper::toFactDomain),
            meta = metaMapper.newSession(dto.factSourceMeta.isEnd, dto.factSourceMeta.cursor)
        )

        val attachments = AttachmentsDomain(
            items = dto.relatedStories.mapNotNull(storyMapper::toSource),
            meta = metaMapper.newSession(dto.relatedStoryMeta.isEnd, dto.relatedStoryMeta.cursor)
        )

        val comments = dto.comments.mapNotNull {
            commentMapper.toComment(it)
        }


        val topics = NationSourcesDomain(
            nationSourceList = dto.nationSources.mapNotNull(topicMapper::convert)
        )

        val ner = NerSourcesDomain(
            nerSources = dto.nerSources.mapNotNull(nerMapper::convert)
        )



        // totalSources comes from the story's newsCount, not the list length, so it can exceed the
        // items kept (for example 40 total with 10 mapped).
        val news = NewsSourcesDomain(
            newsSources = dto.newsSources.mapNotNull {
                newsSourceMapper.map(it)
            },
            totalSources = pageData.newsCount,
            meta = metaMapper.newSession(dto.newsSourceMeta.isEnd, dto.newsSourceMeta.cursor)
        )

        val social = SocialSourcesDomain(
            socialSources = dto.socialSources.mapNotNull {
                socialSourceMapper.convert(it)
            },
            totalSources = pageData.socialCount,
            meta = metaMapper.newSession(dto.socialSourceMeta.isEnd, dto.socialSourceMeta.cursor)
        )

        // Without a safe call, let passes the first infodemic source, or null for an empty list,
        // straight to toInfodemicSource; later entries are ignored.
        val related = dto.infodemicSources.firstOrNull().let {
            relatedStoryMapper.toInfodemicSource(it)
        }
        
        // The whole tter list goes to mapSources in one call, not item by item.
        val tter = infodemicMapper.mapSources(dto.tterSources)


        return StoryAction.StoryPageAction(
            story = pageData,
            comments = CommentsDomain(
                commentList = comments
            ),
            nationSources = topics,
            nerSources = ner,
            newsSources = news,
            socialSources =  social,
            parentStory = parent,
            infodemicSource = related,
            factSource = factAttachments,
            relatedStory = attachments,
            tterSource = tter
        )
    }

    /**
     * Unlike mapFeed, a rejected comment here is an error, and MiinException replaces an empty
     * result.
     */
    override fun mapSingleComment(dto: SingleCommentDto): StoryAction {
        val domain = commentMapper.toComment(dto.comment) ?: throw MiinException(
            "Story SingleCommentDto comment state != CommentDtoState.Normal"
        )
        return StoryAction.CommentAction(domain)
    }

}
