package app.chat

/**
 * The miin link a chat message can carry (CommentLink, HashtagLink, ...); sendMiinLink turns each
 * kind into its MiinlinkDto. The kotlinx Encoder members R8 had merged into this class are dropped.
 */
sealed class BaseEncoder
