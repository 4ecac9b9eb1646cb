package app.chatroom.message

/**
 * 我的AUDIO消息(自动翻译)
 */
data class MeAudio(
    override val id: Long,
    private val nickName: String,
    private val avatarUrl: String,
    // 是否显示时间gone
    private var showTime: Boolean = true,
    // 是否显示日期gone
    private var showDate: Boolean = true,
    // 是否显示名字gone
    private var showName: Boolean = true,
    override val userId: Long,
    override val time: Long,
    // audio translate
    /**
     * Show translate button 是否显示翻译按钮
     */
    private var showTranslateButton: Boolean = true,
    override val audioUrl: String,
    private val duration: Int,
    private val caption: LoadState,
    /**
     * Show caption 是否显示翻译
     */
    override var showCaption: Boolean = false,
    override val state: SendStatus,
) : Message(4, id, userId), ChatMessageItem,
    CommentDisplay {

    /**
     * These flags are constructor vars of a data class, so changing them also changes equals and
     * hashCode.
     */
    override fun setShowDate(show: Boolean) {
        showDate = show
    }
    override fun setShowName(show: Boolean) {
        showName = show
    }

    /**
     * Only ever clears showTime; nothing in this class sets it back to true.
     */
    override fun hideTime() {
        showTime = false
    }
    /**
     * There is no separate loading field: this writes showTranslateButton, so setLoading(true)
     * shows the translate button.
     */
    override fun setLoading(loading: Boolean) {
        showTranslateButton = loading
    }

    // 翻译
    override fun getLoadState() = caption
}
