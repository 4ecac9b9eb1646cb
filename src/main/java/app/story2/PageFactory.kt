/*
 * Declares how story screens get their PageItem values from a StoryAction: regular pages, pages
 * with authors that also take ScreenInfo, error and loading pages, and a MeModel from a MeDomain.
 */
package app.story2

import screen.ScreenInfo

interface PageFactory {
    fun createPage(
        action: app.domain.StoryAction,
        commentSortType: CommentSortType,
        hasNext: Boolean,
        hasPrevious: Boolean
    ): app.story2.PageItem

    /**
     * Takes the same sort and paging flags as createPage, plus screen details.
     */
    fun createPageWithAuthors(
        action: app.domain.StoryAction,
        screenInfo: ScreenInfo,
        commentSortType: CommentSortType,
        hasNext: Boolean,
        hasPrevious: Boolean
    ): app.story2.PageItem

    fun createErrorPage(action: app.domain.StoryAction) : app.story2.PageItem

    fun createLoadingPage(action: app.domain.StoryAction) : app.story2.PageItem

    fun createRelatedPage(me: app.domain.MeDomain) : MeModel
}
