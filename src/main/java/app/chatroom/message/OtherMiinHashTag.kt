/*
 * Holds a hashtag chat item from another user, with view type 14, an optional tag and story count,
 * and up to three preview image URLs.
 */
package app.chatroom.message

data class OtherMiinHashTag(
    override val id: Long,
    override val userId: Long,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    override var showName: Boolean = true,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val hashTag: String,
    val tag: String?,
    val storyCount: Int?,
    val imageOneUrl: String?,
    val imageTwoUrl: String?,
    val imageThreeUrl: String?,
) : Message2(14, id, userId), ChatMessageItem {
    /**
     * Only showTime changes; showDate and showName keep their values.
     */
    override fun hideTime() {
        showTime = false
    }
}
