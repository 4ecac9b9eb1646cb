/*
 * Page state is either loading or success holding the page counts.
 */
package app.following.list

sealed class PageState {
    data object Loading : PageState()

    data class Success(val page: FollowingPageModel) : PageState()
}
