/*
 * Fetches page detail from the repository, maps each emitted value with mapDetail and publishes it
 * as PageState.Success in uiState. Errors go to the view model's emitError.
 */
package app.following.list

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.retry

class FollowingPageFetch(
    private val viewModel: FollowingListViewModel,
) {

    suspend fun fetch() {
        viewModel.repository.getPage()
            .map {
                // A null value throws here, and catch below hands that to emitError.
                viewModel.dataMapper.mapDetail(it!!)
            }.onEmpty {

            }.onCompletion {

            }.catch {
                FollowingListViewModel.emitError(viewModel, it)
            }.retry(3)
            .collectLatest {
                viewModel.uiState.value = PageState.Success(it)
            }
    }
}
