/*
 * RuntimeException carrying a reason string and a Long blockedUntil value, without a message.
 */
package tw.welvivel.common.exceptions

class StoryBlockedException(
    val reason: String,
    val blockedUntil: Long
) : RuntimeException()
