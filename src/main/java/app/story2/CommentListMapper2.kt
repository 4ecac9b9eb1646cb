/*
 * Turns StoryAction domain events into PageItem view models for a story screen: comment lists, a
 * full story page with its sections, mention and hashtag suggestion panels, and a small profile
 * model. Each create method that takes a StoryAction switches on its subtype. In those methods
 * RefreshAction gives a spacer page, SkipAction gives an empty page, and any other unhandled
 * subtype falls through to EmptyPage. Comments are mapped one by one by commentMapper, then sorted
 * by creation date with the private comparators. A PreviousCommentItem may come before them,
 * depending on the sort order and the paging flags. Suggestion lists are padded with a blank entry
 * whose numeric field carries the leftover panel height in pixels.
 */
package app.story2

import app.domain.MeDomain
import app.domain.StoryAction
import app.model2.ReactionType
import app.stream.StreamFactory
import app.utils.PictureSelector
import app.utils.ResourceHelper
import screen.ScreenInfo
import tw.welvivel.miin.R
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion
import util.AppUtils.dpToPixels

/**
 * headerMapper is used twice: toDetail builds the page header and toSummary builds the
 * related-story section.
 */
class CommentListMapper2(
    private val headerMapper: StoryMapper,
    private val statusMapper: SourceMapper,
    private val commentMapper: CommentMapper,
    private val authorMapper: ItemMapper,
    private val ratingMapper: NerMapper,
    private val imageMapper: ItemMapper2,
    private val tagMapper: ContentMapper,
    private val linkMapper: InfodemicMapper,
    private val statsMapper: CommentListMapper,
    private val resUtils: ResourceHelper,
    private val idealPicturePicker: PictureSelector,
    private val pictureMapper: StreamFactory,
    private val cardMapper: ItemListMapper
) : PageFactory {

    /**
     * Builds the comment-only page. CommentsAction yields a sorted list. CommentAction wraps one
     * mapped comment, with no sorting and no PreviousCommentItem.
     */
    override fun createPage(
        domain: StoryAction,
        commentSortType: CommentSortType,
        showPrevious: Boolean,
        isLoadMore: Boolean
    ): PageItem = when (domain) {
        is StoryAction.RefreshAction -> {
            PageItem.SpacerPage
        }
        is StoryAction.SkipAction -> {
            PageItem.EmptyPage
        }
        is StoryAction.RetryAction -> {
            PageItem.ErrorPage
        }
        is StoryAction.CommentsAction -> {
            val items = mutableListOf<FeedItem>()
            val comments = domain.comments.commentList
                .map { commentMapper.map(it) }
                .run {
                    // Any sort type other than DESC, including ASC, sorts oldest first.
                    when (commentSortType) {
                        CommentSortType.DESC -> sortedWith(DescendingDateComparator())
                        else -> sortedWith(AscendingDateComparator())
                    }
                }
            // For ASC the PreviousCommentItem is added only when isLoadMore is false. For DESC it
            // is added only when showPrevious is false. Any other value adds nothing. Example: ASC
            // with isLoadMore=true gives just the sorted comments.
            when (commentSortType) {
                CommentSortType.ASC -> {
                    if (isLoadMore.not()) {
                        // 更多留言
                        items += FeedItem.PreviousCommentItem
                    }
                }
                CommentSortType.DESC -> {
                    if (showPrevious.not()) {
                        // 更多留言
                        items += FeedItem.PreviousCommentItem
                    }
                }
            }
            // Comments are appended after the optional PreviousCommentItem, so that entry always
            // sits at the top of this list.
            items += comments
            // toList hands the page a separate read-only copy of the accumulated items.
            PageItem.Comments(items.toList())
        }
        is StoryAction.CommentAction -> {
            val item = commentMapper.map(domain.comment)
            PageItem.Comment(item)
        }
        else -> {
            PageItem.EmptyPage
        }
    }

    /**
     * Builds the full story page from StoryPageAction. Section order is header, rating, tter,
     * other, status, sort control, previous-comments entry, comments, fact, related, news and
     * social. Any optional section whose mapper returned null is skipped.
     */
    override fun createPageWithAuthors(
        domain: StoryAction,
        screenInfo: ScreenInfo,
        commentSortType: CommentSortType,
        showPrevious: Boolean,
        isLoadMore: Boolean
    ): PageItem = when (domain) {
        is StoryAction.RefreshAction -> {
            PageItem.SpacerPage
        }
        is StoryAction.SkipAction -> {
            PageItem.EmptyPage
        }
        is StoryAction.RetryAction -> {
            PageItem.ErrorPage
        }
        is StoryAction.StoryPageAction -> {
            val items = mutableListOf<FeedItem>()

            val nations = authorMapper.toItem(domain.nationSources)
            // If authorMapper returns null or no nations, the header receives an empty region
            // string.
            val region = nations?.nations?.firstOrNull()?.region ?: ""

            val header = headerMapper.toDetail(
                domain.story, region, domain.parentStory, screenInfo
            )
            val status = statusMapper.map(domain.story)
            val comments = domain.comments.commentList
                .map { commentMapper.map(it) }
                .run {
                    when (commentSortType) {
                        CommentSortType.DESC -> sortedWith(DescendingDateOrder())
                        else -> sortedWith(AscendingDateOrder())
                    }
                }

            val rating = ratingMapper.map(domain.nerSources)
            val news = imageMapper.map(domain.newsSources)
            val fact = statsMapper.map(domain.factSource)
            val social = tagMapper.map(domain.socialSources)
            val other = linkMapper.toInfodemicModel(domain.infodemicSource)
            val related = headerMapper.toSummary(domain.relatedStory)
            val tter = cardMapper.mapItems(domain.tterSource)

            items += header
            rating?.let { items += it }
            tter?.let { items += it }
            other?.let { items += it }
            // 發佈狀態
            items += status
            // 最後排序依據
            if (comments.isNotEmpty()) {
                // The sort control is added only when at least one comment exists.
                items += FeedItem.CommentSortType(CommentSortType.ASC)
            }
            when (commentSortType) {
                CommentSortType.ASC -> {
                    if (isLoadMore.not()) {
                        // 更多留言
                        items += FeedItem.PreviousCommentItem
                    }
                }
                CommentSortType.DESC -> {
                    if (showPrevious.not()) {
                        // 更多留言
                        items += FeedItem.PreviousCommentItem
                    }
                }
            }
            // 留言
            items += comments
            // 事實查核
            fact?.let { items += it }
            // 相似故事
            related?.let { items += it }
            // 相關新聞
            news?.let { items += it }
            // 社群討論
            social?.let { items += it }
            // Maps the user's own reaction value to a drawable. Any value that does not equal one
            // of the five listed ReactionType values falls back to the default icon.
            val myEmoji = domain.story.myReaction.let { type ->
                when (type) {
                    ReactionType.Haha.value -> R.drawable.ic_emoji_haha
                    ReactionType.Cry.value -> R.drawable.ic_emoji_cry
                    ReactionType.What.value -> R.drawable.ic_emoji_what
                    ReactionType.Wtf.value -> R.drawable.ic_emoji_whole_day
                    ReactionType.Nice.value -> R.drawable.ic_emoji_nice
                    else -> R.drawable.ic_emoji_default
                }
            }

            PageItem.StoryPage(items.toList(), myEmoji, domain.story.reactions)
        }
        else -> {
            PageItem.EmptyPage
        }
    }

    /**
     * Builds the mention suggestion panel for MentionAction. Every action other than refresh, skip
     * and mention gives EmptyPage.
     */
    override fun createErrorPage(domain: StoryAction): PageItem = when (domain) {
        is StoryAction.RefreshAction -> {
            PageItem.SpacerPage
        }
        is StoryAction.SkipAction -> {
            PageItem.EmptyPage
        }
        is StoryAction.MentionAction -> {
            if (domain.users.isEmpty()) {
                // With no users, two blank entries are returned: one with id 0, and one whose id
                // holds 200dp in pixels. This matches what the padding below computes for an empty
                // list.
                val defaultUsers = arrayOf(
                    MentionSuggestion(0L, "", "", null, null),
                    MentionSuggestion(dpToPixels(200).toLong(), "", "", null, null)
                )
                PageItem.Mention(defaultUsers.toList())
            } else {
                val suggestions = mutableListOf<MentionSuggestion>().apply {
                    domain.users.onEach { author ->
                        val id = author.userId.value
                        val display = "@${author.username}"
                        val name = author.nickname
                        // The extra-small avatar size is the target width used when choosing among
                        // the author's avatar pictures.
                        val nameWidth = resUtils.getAvatarXsmallSize()
                        val pictures = author.avatars.map { size -> pictureMapper.newStream(size.width, size.url) }
                        // Falls back to an empty URL when the picker finds no picture.
                        val url = idealPicturePicker.pickPictureUrl(nameWidth, pictures) ?: ""
                        val badge = author.badge
                        val suggest = MentionSuggestion(id, display, name, url, badge)
                        add(suggest)
                    }
                    // Fill the rest of the panel height with an empty entry
                    if (size < 4) {
                        val height = dpToPixels(200)
                        val item = dpToPixels(58)
                        // Each row counts as 58dp. Example: 2 users leave 200dp minus two 58dp
                        // rows, about 84dp in pixels, and that value goes into the blank entry's
                        // id field. With 4 or more users no blank is added.
                        val remain = height - (size * item)
                        val empty = MentionSuggestion(remain.toLong(), "", "", null, null)
                        add(empty)
                    }
                }
                PageItem.Mention(suggestions)
            }
        }
        else -> PageItem.EmptyPage
    }

    /**
     * Builds the hashtag suggestion panel for HashtagAction. Every action other than refresh, skip
     * and hashtag gives EmptyPage.
     */
    override fun createLoadingPage(domain: StoryAction) = when (domain) {
        is StoryAction.RefreshAction -> PageItem.SpacerPage
        is StoryAction.SkipAction -> PageItem.EmptyPage
        is StoryAction.HashtagAction -> {
            if (domain.hashtags.isEmpty()) {
                // With no hashtags, two blanks are returned: one whose count is Int.MIN_VALUE, and
                // one whose count holds 200dp in pixels.
                val defaultTopics = arrayOf(
                    HashtagSuggestion("", Int.MIN_VALUE),
                    HashtagSuggestion("", dpToPixels(200))
                )
                PageItem.Hashtag(defaultTopics.toList())
            } else {
                val suggestions = mutableListOf<HashtagSuggestion>().apply {
                    domain.hashtags.onEach { tag ->
                        val display = tag.query.takeIf { it.startsWith('#') } ?: "#${tag.query}"
                        val suggest = HashtagSuggestion(display, tag.storyCount)
                        add(suggest)
                    }
                    // Fill the rest of the panel height with an empty entry
                    if (size < 6) {
                        val height = dpToPixels(200)
                        val item = dpToPixels(38)
                        // Each row counts as 38dp, and padding applies below 6 entries. Example: 3
                        // hashtags leave 200dp minus three 38dp rows, about 86dp in pixels, passed
                        // in the count field.
                        val remain = height - (size * item)
                        val empty = HashtagSuggestion("", remain)
                        add(empty)
                    }
                }
                PageItem.Hashtag(suggestions)
            }
        }
        else -> PageItem.EmptyPage
    }

    /**
     * Copies only the user id and the avatar URL from the settings domain.
     */
    override fun createRelatedPage(settingMe: MeDomain) = MeModel(
        userId = settingMe.userId,
        avatarUrl = settingMe.avatarUrl
    )

    /**
     * Orders newest first. An element that is not a HandlerProvider, or whose provided date is
     * null, gets a null date. Because compareValues ranks null below any value and the arguments
     * here are swapped, such elements sort last.
     */
    private class DescendingDateComparator : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            val time0 = (first as? HandlerProvider)?.provide()?.createDate
            val time1 = (second as? HandlerProvider)?.provide()?.createDate
            return compareValues(time1, time0)
        }
    }

    /**
     * Orders oldest first. With the arguments in normal order, elements with a null date sort
     * first.
     */
    private class AscendingDateComparator : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            val time0 = (first as? HandlerProvider)?.provide()?.createDate
            val time1 = (second as? HandlerProvider)?.provide()?.createDate
            return compareValues(time0, time1)
        }
    }

    /**
     * Same newest-first ordering as DescendingDateComparator, used by the story page, with null
     * dates last.
     */
    private class DescendingDateOrder : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            val time0 = (first as? HandlerProvider)?.provide()?.createDate
            val time1 = (second as? HandlerProvider)?.provide()?.createDate
            return compareValues(time1, time0)
        }
    }

    /**
     * Same oldest-first ordering as AscendingDateComparator, used by the story page, with null
     * dates first.
     */
    private class AscendingDateOrder : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            val time0 = (first as? HandlerProvider)?.provide()?.createDate
            val time1 = (second as? HandlerProvider)?.provide()?.createDate
            return compareValues(time0, time1)
        }
    }
}
