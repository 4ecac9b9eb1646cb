package app.model2

/**
 * Wraps a raw Long as an inline value class, so user ids are typed apart from other Long ids.
 */
@JvmInline
value class UserId(val value: Long)
