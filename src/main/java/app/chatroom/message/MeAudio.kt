/*
 * Holds an outgoing audio message shown as a chat row, with its URL, duration, caption load state
 * and per-row display flags. Through CommentDisplay it exposes the caption as loadState and the
 * audio URL as text.
 */
package app.chatroom.message

/**
 * 我的AUDIO消息(自动翻译)
 */
data class MeAudioMessage(
    override val id: Long,
    private val nickName: String,
    private val avatarUrl: String,
    // 是否显示时间gone
    var showTime: Boolean = true,
    // 是否显示日期gone
    override var showDate: Boolean = true,
    // 是否显示名字gone
    override var showName: Boolean = true,
    override val userId: Long,
    override val time: Long,
    // audio translate
    /**
     * Show translate button 是否显示翻译按钮
     */
    var showTranslateButton: Boolean = true,
    @JvmField
    val audioUrl: String,
    val duration: Int,
    val caption: LoadState,
    /**
     * Show caption 是否显示翻译
     */
    @JvmField
    var showCaption: Boolean = false,
    override val state: SendStatus,
) : Message2(4, id, userId), ChatMessageItem,
    CommentDisplay {

    /**
     * Clears only showTime; showDate and showName keep their values.
     */
    override fun hideTime() {
        showTime = false
    }
    override fun setLoading(loading: Boolean) {
        showTranslateButton = loading
    }

    // 翻译
    override val loadState: LoadState
        get() = caption

    /**
     * Returns the audio URL, not the caption, so readers of text receive the audio address.
     */
    override val text: String
        get() = audioUrl

    /**
     * Declared in the body, so it starts false and is left out of the data class equals, hashCode,
     * toString and copy.
     */
    override var isEnabled: Boolean = false
}
