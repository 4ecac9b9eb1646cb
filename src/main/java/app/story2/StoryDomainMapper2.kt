/*
 * Turns a CommentDomain into a FeedItem for display. Text spans become TextEntity values, and the
 * injected helpers format the date, emoji and avatar. The comment state then decides whether the
 * CommentModel is wrapped as a normal or a blocked item.
 */
package app.story2

import app.domain.CommentDomain
import app.dto.CommentState
import app.dto.StoryRelation
import app.model2.BadgeType
import app.model2.SpanType
import app.model2.TextEntity
import app.stream.StreamFactory
import app.utils.EmojiLookup
import app.utils.PictureSelector
import app.utils.RelativeTimeFormatter
import app.utils.ResourceHelper
import tw.welvivel.miin.R

class StoryDomainMapper2(
    private val resUtils: ResourceHelper,
    private val dateFormatter: RelativeTimeFormatter,
    private val countFormatter: EmojiLookup,
    private val idealPicturePicker: PictureSelector,
    private val imageMapper: StreamFactory,
) : CommentMapper {

    override fun map(domain: CommentDomain): FeedItem {
        val createTime = dateFormatter.format2(domain.createDate)
        // Destructuring is positional, so these names follow the span class's component order;
        // reordering its fields silently shifts them.
        val contents = domain.contents.map { (type, state, text, url, userId, nickname, query, action, storyId, hashtag, isMiin) ->
            when (type) {
                SpanType.Plain -> TextEntity.PlainEntity(text)
                // Link, Mention and Hashtag spans assert their fields with !!, so a missing url,
                // user, nickname or query throws; unmatched types become plain text.
                SpanType.Link -> TextEntity.LinkEntity(url!!, action, storyId, userId?.value, hashtag, isMiin)
                SpanType.Mention -> TextEntity.MentionEntity(userId!!.value, nickname!!, state)
                SpanType.Hashtag -> TextEntity.HashtagEntity(query!!)
                else -> TextEntity.PlainEntity(text)
            }
        }
        // Edited comments get a suffix such as "・edited" to append after the time; unedited ones
        // get no suffix.
        val edited = if (domain.isEdited) "・${resUtils.getStringById(R.string.edited)}" else ""
        val (_, _, name, avatars, _, badge, relation) = domain.user
        val emojiResId = countFormatter.getEmojiResId(domain.emoji)
        // The picker chooses among the avatar widths for the extra-small size; a null pick yields
        // a blank URL.
        val avatarUrl = idealPicturePicker.pickPictureUrl(
            resUtils.getAvatarXsmallSize(),
            avatars.map { imageMapper.newStream(it.width, it.url) }
        ) ?: ""
        val badgeItem = badge ?: BadgeType.None
        // Also positional: myReaction feeds isExpanded, so this list must match CommentDomain's
        // component order.
        val (commentId, _, _, _, imageUrl, audioUrl, audioText, _, _, commentState, myReaction, reactionCount) = domain
        val itemMapped = CommentModel(
            commentId = commentId,
            createTime = createTime,
            createDate = domain.createDate,
            edited = edited,
            contents = contents,
            imageUrl = imageUrl,
            audioUrl = audioUrl,
            audioText = audioText,
            emojiResId = emojiResId,
            userId = domain.user.userId,
            userName = name,
            avatarUrl = avatarUrl,
            badge = badgeItem,
            isExpanded = myReaction,
            reactionCount = reactionCount,
            relation = relation ?: StoryRelation.None.value,
        )
        // There is no else branch, so any new CommentState value must be handled here before this
        // compiles.
        val result = when (commentState) {
            CommentState.Blocked -> FeedItem.CommentBlocked(itemMapped)
            CommentState.Normal -> FeedItem.Comment(itemMapped)
        }
        return result
    }
}
