/*
 * Loads feedback pages by string cursor from the settings repository, maps each response through
 * FeedbackMapper into rows and the next cursor, and pages forward only.
 */
package feedback

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.firstOrNull

class FeedbackPagingSource(
    private val settingV4Repository: SettingsRepository,
    private val mapper: FeedbackMapper
) : PagingSource<String, FeedbackItem>() {
    /**
     * A refresh restarts from the first page, with the same empty cursor as the Pager's initial key.
     */
    override fun getRefreshKey(state: PagingState<String, FeedbackItem>): String? = ""
    override suspend fun load(params: LoadParams<String>): LoadResult<String, FeedbackItem> {
        return try {
            // A null key gives an error page instead of a request.
            val currentCursor = params.key ?: return LoadResult.Error(Exception("Missing key"))
            // Only the first emission of the repository flow is used; a flow that completes
            // without emitting gives an error page.
            val dto = settingV4Repository.observeFeedbacks(params.loadSize, currentCursor).firstOrNull()
                ?: return LoadResult.Error(Exception("Empty response"))
            val pageAndItems = mapper.map(dto)
            val meta = pageAndItems.component1()
            val items = pageAndItems.component2()
            // isEnd ends paging with a null next key; otherwise the cursor from the response
            // fetches the next page.
            val nextKey = if (meta.isEnd) null else meta.cursor
            // prevKey is null, so pages are only appended after earlier ones.
            LoadResult.Page(data = items, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // Failures from the repository or mapper become an error result instead of propagating
            // to the pager.
            LoadResult.Error(e)
        }
    }
}
