package app.model2

/**
 * Wraps a String as an inline value class, so it is typed apart from plain strings.
 */
@JvmInline
value class ResourceAnchor(val value: String) {
}
