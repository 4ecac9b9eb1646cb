/*
 * Converts a StoryDto into a StoryDomain, or returns null when none results.
 */
package app.feed3

import domain2.StoryDomain

interface DtoMapper {
    fun map(dto: StoryDto): StoryDomain?
}
