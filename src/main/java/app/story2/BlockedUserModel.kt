/*
 * Record for a blocked user, holding the author id, nickname and image state, and extending
 * BaseDecoder.
 */
package app.story2

import app.dto.ImageSource

data class BlockedUserModel(
    val authorId: Long,
    val nickname: String,
    val state: ImageSource
) : BaseDecoder()
