/*
 * Models the entries of a chat room as a closed hierarchy, so a `when` over ChatMessage can cover
 * every kind without an else branch. Each kind shares the sender fields (user id, nickname,
 * avatar) and a creation time, exposes its own messageId as id, and adds its own payload.
 * PagingMessage is a singleton whose fields are all zero or empty. MiinLinkMessage wraps a
 * MiinLinkData payload whose subclasses can be built from just an identifier, with every other
 * field left null. The only mutable state is sendStatus on the base class.
 */
package app.chatroom.message

import android.text.SpannableString
import app.chatlist.MiinLinkType
import app.ui.listeners.TrendLevel

sealed class ChatMessage {

    abstract val id: Long
    abstract val nickName: String
    abstract val avatarUrl: String
    abstract val userId: Long
    abstract val createTime: Long

    /**
     * Declared in the base body, not in a constructor, so data class equals, hashCode and copy
     * ignore it, and the custom toString methods do not print it. A copy() builds a new instance,
     * which starts again at SENT.
     */
    var sendStatus: SendStatus = SendStatus.SENT

    data class PlainTextMessage(
        val messageId: Long,
        override val createTime: Long,
        override val userId: Long,
        override val nickName: String,
        override val avatarUrl: String,
        val avatarThumbnailUrl: String,
        val text: SpannableString,
        val roomId: String
    ) : ChatMessage() {

        /**
         * Forwards to messageId, so code that only holds a ChatMessage reads the same number as
         * the subclass property.
         */
        override val id: Long
            get() = messageId

        /**
         * Prints the label PlainText instead of the class name; text goes through
         * SpannableString.toString, so only its characters appear and its spans do not.
         */
        override fun toString(): String =
            "PlainText(id=$messageId, createTime=$createTime, userId=$userId, nickName=$nickName, " +
                "avatarUrl=$avatarUrl, avatarThumbnailUrl=$avatarThumbnailUrl, text=$text, roomId=$roomId)"
    }

    /**
     * Unlike VideoMessage, this kind carries width and height, and its roomId has no default, so
     * callers must pass it.
     */
    data class ImageMessage(
        val messageId: Long,
        override val createTime: Long,
        val url: String,
        override val userId: Long,
        override val nickName: String,
        override val avatarUrl: String,
        val avatarThumbnailUrl: String,
        val width: Int,
        val height: Int,
        val roomId: String
    ) : ChatMessage() {

        override val id: Long
            get() = messageId

        override fun toString(): String =
            "Image(id=$messageId, createTime=$createTime, url=$url, userId=$userId, nickName=$nickName, " +
                "avatarUrl=$avatarUrl, avatarThumbnailUrl=$avatarThumbnailUrl, width=$width, height=$height, " +
                "roomId=$roomId)"
    }

    /**
     * roomId defaults to "" here, while PlainText, Image and Audio require it, so a VideoMessage
     * can exist with no room set.
     */
    data class VideoMessage(
        val messageId: Long,
        override val createTime: Long,
        val url: String,
        override val userId: Long,
        override val nickName: String,
        override val avatarUrl: String,
        val avatarThumbnailUrl: String,
        val roomId: String = "",
    ) : ChatMessage() {

        override val id: Long
            get() = messageId

        override fun toString(): String =
            "Video(id=$messageId, createTime=$createTime, url=$url, userId=$userId, nickName=$nickName, " +
                "avatarUrl=$avatarUrl, avatarThumbnailUrl=$avatarThumbnailUrl, roomId=$roomId)"
    }

    /**
     * caption is the only nullable field among the message kinds; duration is a plain Int with no
     * range check.
     */
    data class AudioMessage(
        val messageId: Long,
        override val createTime: Long,
        override val userId: Long,
        override val nickName: String,
        override val avatarUrl: String,
        val avatarThumbnailUrl: String,
        val url: String,
        val duration: Int,
        val caption: String?,
        val roomId: String
    ) : ChatMessage() {

        override val id: Long
            get() = messageId

        override fun toString(): String =
            "Audio(id=$messageId, createTime=$createTime, userId=$userId, nickName=$nickName, " +
                "avatarUrl=$avatarUrl, avatarThumbnailUrl=$avatarThumbnailUrl, url=$url, duration=$duration, " +
                "caption=$caption, roomId=$roomId)"
    }
    /**
     * A single shared object, so setting sendStatus on it changes the value seen through every
     * reference. Its id is always 0 and its strings are always empty.
     */
    object PagingMessage : ChatMessage() {

        override val id: Long
            get() = 0

        override val nickName: String
            get() = ""

        override val avatarUrl: String
            get() = ""

        override val userId: Long
            get() = 0
        override val createTime: Long
            get() = 0

        /**
         * Any PagingMessage counts as equal, and hashCode returns one fixed constant, so equal
         * values hash alike as the equals/hashCode contract requires.
         */
        override fun equals(other: Any?): Boolean = this === other || other is PagingMessage

        override fun hashCode(): Int = -56333880

        override fun toString(): String = "Paging"
    }

    /**
     * Nothing in the constructor checks that type agrees with the subclass of miinLinkData;
     * callers must keep the two consistent.
     */
    data class MiinLinkMessage(
        val messageId: Long,
        override val createTime: Long,
        override val userId: Long,
        override val nickName: String,
        override val avatarUrl: String,
        val avatarThumbnailUrl: String,
        val roomId: String = "",
        val type: MiinLinkType,
        val miinLinkData: MiinLinkData
    ) : ChatMessage() {

        override val id: Long
            get() = messageId

        override fun toString(): String =
            "MiinLink(id=$messageId, createTime=$createTime, userId=$userId, nickName=$nickName, " +
                "avatarUrl=$avatarUrl, avatarThumbnailUrl=$avatarThumbnailUrl, roomId=$roomId, type=$type, " +
                "miinLinkData=$miinLinkData)"

        /**
         * Abstract rather than sealed, so a `when` over it needs an else branch. Each subclass
         * keeps one required key and makes all detail fields nullable, so it can hold a link
         * before its details are known.
         */
        abstract class MiinLinkData {

            data class StoryData(
                val storyId: Long,
                val url: String? = null,
                val trendLevel: TrendLevel? = null,
                val authorName: String? = null,
                val createAt: Long? = null,
                val title: String? = null,
                val coverUrl: String? = null,
                val isNormalState: Boolean? = null
            ) : MiinLinkData() {
                constructor(storyId: Long): this(
                    storyId = storyId,
                    url = null,
                    trendLevel = null,
                    authorName = null,
                    createAt = null,
                    title = null,
                    coverUrl = null,
                    isNormalState = null
                )
            }

            data class UserData(
                val userId: Long,
                val url: String? = null,
                val name: String? = null,
                val nickName: String? = null,
                val avatarUrl: String? = null,
                val isNormalState: Boolean? = null
            ) : MiinLinkData() {
                /**
                 * Same pattern as StoryData: only userId is required and every other field is
                 * passed as null.
                 */
                constructor(userId: Long): this(
                    userId = userId,
                    url = null,
                    name = null,
                    nickName = null,
                    avatarUrl = null,
                    isNormalState = null
                )
            }

            data class CommentData(
                val storyId: Long,
                val commentId: Long,
                val url: String? = null,
                val commentAuthorName: String? = null,
                val commentText: String? = null,
                val commentAudioUrl: String? = null,
                val commentPictureUrl: String? = null,
                val storyPictureUrl: String? = null,
                val storyAudioUrl: String? = null,
                val storyTitle: String? = null,
                val isNormalState: Boolean? = null,
            ) : MiinLinkData() {
                /**
                 * A comment link needs both storyId and commentId; everything else starts null.
                 */
                constructor(storyId: Long, commentId: Long): this(
                    storyId = storyId,
                    commentId = commentId,
                    url = null,
                    commentAuthorName = null,
                    commentText = null,
                    commentAudioUrl = null,
                    commentPictureUrl = null,
                    storyPictureUrl = null,
                    storyAudioUrl = null,
                    storyTitle = null,
                    isNormalState = null
                )
            }

            /**
             * The key is a String rather than a Long; imagesUrl is a nullable list, so null and an
             * empty list are different states.
             */
            data class HashTagData(
                val hashTag: String,
                val url: String? = null,
                val tag: String? = null,
                val storyCount: Int? = null,
                val imagesUrl: List<String>? = null,
                val isNormalState: Boolean? = null
            ) : MiinLinkData() {
                constructor(hashTag: String) : this(
                    hashTag = hashTag,
                    url = null,
                    tag = null,
                    storyCount = null,
                    imagesUrl = null,
                    isNormalState = null
                )
            }

            /**
             * Carries only a raw string and adds no behaviour of its own.
             */
            data class UnknownData(
                val data: String
            ) : MiinLinkData() {

            }
        }
    }
}
