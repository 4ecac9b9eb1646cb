/*
 * Contract for turning page and story-list DTOs into UI items sized for the given screen.
 */
package app.ner.viewmodel

import app.solnonor.PageDto
import app.solnonor.StoryListDto
import screen.ScreenInfo

interface NerPageSource {
    fun toNerPageModel(domain: PageDto, screenInfo: ScreenInfo): NerPageModel

    fun toStoryList(domain: StoryListDto, screenInfo: ScreenInfo): List<RelatedNerItem>
}
