/*
 * RuntimeException carrying the Long storyId it concerns, with no message set.
 */
package tw.welvivel.common.exceptions

class StoryPrivateException(
    val storyId: Long
): RuntimeException()
