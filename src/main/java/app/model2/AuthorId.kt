/*
 * Wraps a raw Long as an inline value class, so author ids are typed apart from other Long ids at
 * compile time.
 */
package app.model2

@JvmInline
value class AuthorId(val value: Long)
