/*
 * Carries a user id, nickname and image source as one PostItemDomain variant.
 */
package app.domain

import app.dto.ImageSource

data class BlockStoryDataDomain(
    val userId: Long,
    val nickname: String,
    val state: ImageSource,
) : PostItemDomain()
