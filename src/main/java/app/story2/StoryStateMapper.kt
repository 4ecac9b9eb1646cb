/*
 * Turns a post's reactions and counts into a status feed item. One pass over the reactions builds
 * the emoji icon list, a running total and a count for each type. A StatusModel then gets the
 * comment, news and social counts as text. News and social are visible only when their counts are
 * above zero. The reaction text is empty when the total is zero.
 */
package app.story2

import app.domain.PostDomain
import app.model2.ReactionType
import tw.welvivel.miin.R

class StoryStateMapper : SourceMapper {
    @Suppress("ComplexMethod")
    override fun map(domain: PostDomain): FeedItem.Status {
        // emojis
        var totalReactions = 0L
        val reactionCounts = mutableMapOf<ReactionType, Int>()
        // Icons follow the reaction order. For example, Nice 3, Haha 0 and Cry 2 give icons [nice,
        // cry], a total of 5 and the text "5". Types other than the five listed add to the total
        // without an icon.
        val emojiDrawables =
            mutableListOf<Int>()
                .also {
                    for (reaction in domain.reactions) {
                        // show an icon and count the reaction only when its count is non-zero
                        if (reaction.count != 0L) {
                            totalReactions += reaction.count
                            when (reaction.reaction) {
                                ReactionType.Nice -> it += R.drawable.ic_emoji_nice
                                ReactionType.Haha -> it += R.drawable.ic_emoji_haha
                                ReactionType.What -> it += R.drawable.ic_emoji_what
                                ReactionType.Cry -> it += R.drawable.ic_emoji_cry
                                ReactionType.Wtf -> it += R.drawable.ic_emoji_whole_day
                                else -> {
                                }
                            }
                        }
                        // Stored for every reaction, including zero counts. A duplicate type
                        // overwrites the earlier count, and toInt keeps only the low 32 bits of
                        // counts beyond Int range.
                        reactionCounts[reaction.reaction] = reaction.count.toInt()
                    }
                }

        // statistics
        return StatusModel(
            commentNumberText = "${domain.commentCount}",
            newNumberText = "${domain.newsCount}",
            socialNumberText = "${domain.socialCount}",
            isNewsVisible = domain.newsCount > 0,
            isSocialVisible = domain.socialCount > 0,
            reactionEmojis = emojiDrawables,
            reactionCountText = if (totalReactions > 0) "$totalReactions" else "",
            reactionCount = reactionCounts.toMap(),
        )
            .let { FeedItem.Status(it) }
    }
}
