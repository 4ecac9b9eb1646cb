/*
 * Maps stories to page objects and optional parent stories to post items, and either result can be
 * null.
 */
package app.dto

import app.domain.PostDomain
import app.domain.PostItemDomain

interface PageMapper {
    fun toPage(dto: StoryDto): PostDomain?

    fun toSource(parentStory: ParentStoryDto?): PostItemDomain?
}
