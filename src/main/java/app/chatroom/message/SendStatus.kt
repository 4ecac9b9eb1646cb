package app.chatroom.message

/**
 * Delivery state of a chat message: SENDING shows the state label, FAILED the retry card.
 */
enum class SendStatus {
    SENT,
    SENDING,
    FAILED
}
