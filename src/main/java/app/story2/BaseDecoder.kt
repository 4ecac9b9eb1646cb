package app.story2

/**
 * The parent story a story quotes: Normal, Private or BlockedUserModel. The kotlinx Decoder members
 * R8 had merged into this class are dropped.
 */
sealed class BaseDecoder
