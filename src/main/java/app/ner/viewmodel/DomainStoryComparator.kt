/*
 * Sorts page stories; both arguments are cast to PageDto.StoryDto, so a null or any other type
 * throws.
 */
package app.ner.viewmodel

import app.solnonor.PageDto

// Orders stories by creation time, newest first.
internal class DomainStoryComparator<T> : Comparator<Any?> {
    override fun compare(newStory: Any?, oldStory: Any?): Int {
        val newCreateAt = (newStory as PageDto.StoryDto).data.createAt
        val oldCreateAt = (oldStory as PageDto.StoryDto).data.createAt
        // Reversed arguments put the larger createAt first.
        return compareValues(oldCreateAt, newCreateAt)
    }
}
