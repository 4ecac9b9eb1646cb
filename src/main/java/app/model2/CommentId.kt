/*
 * Wraps a raw Long as an inline value class, so comment ids are typed apart from other Long ids.
 */
package app.model2

@JvmInline
value class CommentId(val value: Long)
