/*
 * Bundles a list of story ids, a mutable nullable Page, a nullable translate flag and a cursor
 * string.
 */
package app.model2

data class PlayAudioData(val storyIds: List<Long>, var sourceType: Page?, val translate: Boolean?,
                         val cursor: String)
