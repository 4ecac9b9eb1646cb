/*
 * Converts remote comment payloads into CommentState objects and action payloads into ContentKey
 * targets. observeComments maps a page of comments along with its paging meta, and sendComment
 * maps one returned comment. Both build CommentData the same way: spans become TextEntity values,
 * the narrowest image and avatar are chosen, the first audio entry is used, and emojiResource
 * turns emoji names into drawable ids. A comment whose state is neither "normal" nor "blocked", or
 * whose author is unusable, maps to null. observeComments drops those comments, while sendComment
 * returns the null to its caller.
 */
package app.comment2

import app.model2.BadgeType
import app.model2.Meta
import app.model2.MentionState
import app.model2.SpanType
import app.model2.TextEntity
import app.story.remote.CommentsDto
import app.story.remote.SingleCommentDto
import link.ActionDto
import tw.welvivel.miin.R

class ActivityMapper :
    CommentRepository {

    /**
     * Returns the page's isEnd and cursor with the comments that survive filtering, in input
     * order. Because dropped entries leave no placeholder, the list can be shorter than
     * dto.comments.
     */
    override fun observeComments(dto: CommentsDto): Pair<Meta, List<CommentState>> {
        val meta = Meta(
            isEnd = dto.meta.isEnd,
            cursor = dto.meta.cursor
        )

        val comments = mutableListOf<CommentState>()
        dto.comments.forEach {
            // A comment is discarded when its author is absent, has no data, or has an author
            // state other than "normal".
            val commentState = if (it.data.author == null ||
                it.data.author?.state != "normal" ||
                it.data.author?.data == null
            )
                null
            else {
                // isEdited is true only when editAt exists and differs from createAt: editAt equal
                // to createAt gives false, and a later editAt gives true. imageUrl and avatarUrl
                // take the entry with the smallest width, so widths 320 and 1080 pick the 320 url.
                // A null or empty list gives "". userName falls back to username when nickname is
                // null, and userId falls back to 0.
                val commentData = CommentData(
                    commentId = it.commentId,
                    createTime = it.data.createAt,
                    isEdited = it.data.editAt.let { editAt ->
                        editAt != null && it.data.createAt != editAt
                    },
                    contents = it.data.content?.map { span ->
                        when (span.type) {
                            // Plain spans, and any span type not listed below, become plain text
                            // built from span.text.
                            SpanType.Plain -> TextEntity.PlainEntity(text = span.text)
                            // Besides the url, a link span keeps the span's optional navigation
                            // fields so the entity can carry an action, hashtag, story or user
                            // target.
                            SpanType.Link -> TextEntity.LinkEntity(
                                url = span.data.url!!,
                                action = span.data.action,
                                hashtag = span.data.hashtag,
                                storyId = span.data.storyId,
                                isMine = span.data.isMiin,
                                userId = span.data.userId
                            )
                            SpanType.Hashtag -> {
                                TextEntity.HashtagEntity(query = span.data.hashtag!!)
                            }
                            // The mention's display state comes from the span's own state string
                            // through kindOf, not from the comment's state.
                            SpanType.Mention -> {
                                TextEntity.MentionEntity(
                                    userId = span.data.userId!!,
                                    nickname = span.data.nickname!!,
                                    state = MentionState.MentionKindCompanion.kindOf(span.state)
                                )
                            }
                            else -> TextEntity.PlainEntity(span.text)
                        }
                    } ?: emptyList(),
                    imageUrl = it.data.image?.minByOrNull { image -> image.width }?.url ?: "",
                    audioUrl = it.data.audio?.firstOrNull()?.url ?: "",
                    audioText = it.data.audioText ?: "",
                    emojiResId = emojiResource(it.data.emoji),
                    userId = it.data.author?.userId ?: 0,
                    userName = it.data.author?.data!!.nickname ?: it.data.author?.data!!.username,
                    avatarUrl = it.data.author?.data!!.avatar?.minByOrNull { avatar ->
                        avatar.width
                    }?.url ?: "",
                    badge = BadgeType.BadgeTypeCompanion.fromValue(it.data.author?.data!!.badge),
                    myReaction = it.data.myReaction,
                    reactionCount = it.data.reactionCount,
                    relation = it.data.author?.data!!.relation,
                )

                // Both "normal" and "blocked" keep the full CommentData, and only the wrapper type
                // differs. Any other state yields null, so the comment is not added below.
                when (it.state) {
                    "normal" -> {
                        CommentState.Normal(
                            data = commentData
                        )
                    }
                    "blocked" -> {
                        CommentState.Blocked(
                            data = commentData
                        )
                    }
                    else -> null
                }
            }

            commentState?.let { comments.add(it) }
        }

        return Pair(meta, comments)
    }

    /**
     * Maps the single comment in the response exactly as one page entry is mapped. Unlike
     * observeComments, it checks only that the author and author data are present, not that the
     * author state is "normal". Returns null when the author is unusable or when the comment state
     * is neither "normal" nor "blocked".
     */
    override fun sendComment(dto: SingleCommentDto): CommentState? {
        val commentState = if (
            dto.comment.data.author == null || dto.comment.data.author?.data == null
        )
            null
        else {
            // Same derivations as in observeComments: edit flag, narrowest image and avatar, first
            // audio, nickname before username, and userId 0 when missing.
            val commentData = CommentData(
                commentId = dto.comment.commentId,
                createTime = dto.comment.data.createAt,
                isEdited = dto.comment.data.editAt.let {
                    it != null && dto.comment.data.createAt != it
                },
                contents = dto.comment.data.content?.map {
                    when (it.type) {
                        SpanType.Plain -> TextEntity.PlainEntity(text = it.text)
                        SpanType.Link -> {
                            TextEntity.LinkEntity(
                                url = it.data.url!!,
                                action = it.data.action,
                                hashtag = it.data.hashtag,
                                storyId = it.data.storyId,
                                isMine = it.data.isMiin,
                                userId = it.data.userId
                            )
                        }
                        SpanType.Hashtag -> {
                            TextEntity.HashtagEntity(query = it.data.hashtag!!)
                        }
                        SpanType.Mention -> {
                            TextEntity.MentionEntity(
                                userId = it.data.userId!!,
                                nickname = it.data.nickname!!,
                                state = MentionState.MentionKindCompanion.kindOf(it.state)
                            )
                        }
                        else -> TextEntity.PlainEntity(text = it.text)
                    }
                } ?: emptyList(),
                imageUrl = dto.comment.data.image?.minByOrNull { image ->
                    image.width
                }?.url ?: "",
                audioUrl = dto.comment.data.audio?.firstOrNull()?.url ?: "",
                audioText = dto.comment.data.audioText ?: "",
                emojiResId = emojiResource(dto.comment.data.emoji),
                userId = dto.comment.data.author?.userId ?: 0,
                userName = dto.comment.data.author?.data!!.nickname ?: dto.comment.data.author?.data!!.username,
                avatarUrl = dto.comment.data.author?.data!!.avatar?.minByOrNull { avatar ->
                    avatar.width
                }?.url ?: "",
                badge = BadgeType.BadgeTypeCompanion.fromValue(dto.comment.data.author?.data!!.badge),
                myReaction = dto.comment.data.myReaction,
                reactionCount = dto.comment.data.reactionCount,
                relation = dto.comment.data.author?.data!!.relation,
            )

            when (dto.comment.state) {
                "normal" -> {
                    CommentState.Normal(
                        data = commentData
                    )
                }
                "blocked" -> {
                    CommentState.Blocked(
                        data = commentData
                    )
                }
                else -> null
            }
        }

        return commentState
    }

    /**
     * Each action is accepted in both hyphen and underscore spelling, for example "goto-story" and
     * "goto_story". Required params are read as nullable Strings, and a present non-String value
     * fails the cast with ClassCastException. An unknown action throws.
     */
    override fun resolveKey(domain: ActionDto): ContentKey {
        return when (domain.action) {
            "goto-story", "goto_story" -> {
                val storyId =
                    (domain.params["storyId"] as String?) ?: throw Exception(
                        "storyId is null"
                    )
                // Ids are parsed with toLongOrNull, so "42" gives 42, while "abc" throws the same
                // "storyId is null" exception as a missing value.
                ContentKey.StoryKey(storyId = storyId.toLongOrNull() ?: throw Exception("storyId is null"))
            }
            "goto-comment", "goto_comment" -> {
                val storyId =
                    (domain.params["storyId"] as String?)?.toLongOrNull() ?: throw Exception(
                        "storyId is null"
                    )
                val commentId =
                    (domain.params["commentId"] as String?)?.toLongOrNull() ?: throw Exception(
                        "commentId is null"
                    )
                // A comment target needs both ids to be present and numeric, and storyId is
                // checked first.
                ContentKey.CommentKey(
                    storyId = storyId,
                    commentId = commentId
                )
            }
            "goto-user", "goto_user" -> {
                val userId =
                    (domain.params["userId"] as String?) ?: throw Exception(
                        "userId is null"
                    )
                ContentKey.UserKey(userId = userId.toLongOrNull() ?: throw Exception("userId is null"))
            }
            "goto-hashtag", "goto_hashtag" -> {
                val hashtag =
                    (domain.params["hashtag"] as String?) ?: throw Exception(
                        "hashtag is null"
                    )
                // Hashtag and keyword values are passed through without parsing or trimming, so
                // any string is accepted, including an empty one.
                ContentKey.HashtagKey(hashtag = hashtag)
            }
            "goto-search", "goto_search" -> {
                val keyword =
                    (domain.params["keyword"] as String?) ?: throw Exception(
                        "keyword is null"
                    )
                ContentKey.SearchKey(keyword = keyword)
            }
            "goto-feed", "goto_feed" -> {
                // A feed target needs both tab and category, and either one missing throws before
                // the key is built.
                val tab =
                    (domain.params["tab"] as String?) ?: throw Exception(
                        "tab is null"
                    )

                val category =
                    (domain.params["category"] as String?) ?: throw Exception(
                        "category is null"
                    )

                ContentKey.FeedKey(
                    tab = tab,
                    category = category
                )
            }
            else -> throw Exception("action is not match")
        }
    }

    /**
     * Returns 0 for a null or unrecognised emoji name, and CommentData receives that 0 as
     * emojiResId. Matching is exact and case-sensitive, so "Haha" gives 0.
     */
    fun emojiResource(emoji: String?): Int = when (emoji) {
        "haha" -> R.drawable.ic_emoji_haha
        "nice" -> R.drawable.ic_emoji_nice
        "wtf" -> R.drawable.ic_emoji_whole_day
        "cry" -> R.drawable.ic_emoji_cry
        "micky" -> R.drawable.ic_emoji_micky
        "what" -> R.drawable.ic_emoji_what
        else -> 0
    }
}
