/*
 * Immutable record holding an isEnd flag together with an Offset value.
 */
package app.model2

data class CommonMeta(val isEnd: Boolean, val offset: Offset)
