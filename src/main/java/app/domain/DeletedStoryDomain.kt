/*
 * A PostItemDomain variant whose only field is an image source state.
 */
package app.domain

import app.dto.ImageSource

data class DeletedStoryDomain(
    val state: ImageSource,
) : PostItemDomain()
