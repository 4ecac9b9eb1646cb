package app.chatroom.message

import app.ui.listeners.TrendLevel

/**
 * A story shared by the other side, view type 8; the story fields may be null.
 */
data class OtherMiinStory(
    override val id: Long,
    override val userId: Long,
    override val time: Long,
    val nickName: String,
    val avatarUrl: String,
    val storyId: Long,
    val trendLevel: TrendLevel?,
    val authorName: String?,
    val createAt: Long?,
    val title: String?,
    val coverUrl: String?,
    var showTime: Boolean = true,
    override var showDate: Boolean = true,
    override var showName: Boolean = true,
) : Message2(8, id, userId), ChatMessageItem {

    override fun hideTime() {
        showTime = false
    }
}
