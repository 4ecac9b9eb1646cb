/*
 * Hashtag chat message that passes 13 as the first Message2 argument; its show flags default to
 * true, and all of them count in equals and copy.
 */
package app.chatroom.message

data class MeMiinHashTag(
    override val id: Long,
    override val userId: Long,
    override var state: SendStatus,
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
    val imageThreeUrl: String?
) :
    Message2(13, id, userId), ChatMessageItem {

    override fun hideTime() {
        showTime = false
    }
}
