package app.ner.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * UseCase to paginate through a ner-page
 */
internal class PaginateNerPage(
        private val viewModel: NerPageViewModel,
        private val pageId: Long,
) {

    // continues after the cursor of the last loaded page, or from the start if there is none
    suspend operator fun invoke() {
        // Read once before subscribing; later emissions do not change the requested cursor.
        val cursor = viewModel.storyMeta?.cursor ?: ""
        viewModel.domainRepository.observeStories(pageId, cursor)
                .map { storyListDto ->
                    // remember the ids of the loaded stories
                    viewModel.loadedModels.clear()
                    // Replaced, not appended, so it holds only the newest page's ids.
                    viewModel.loadedModels += storyListDto.stories.map { it.storyId }

                    viewModel.storyMeta = StoryMeta(storyListDto.meta.cursor, storyListDto.meta.isEnd)
                    viewModel.nerPageSource.toStoryList(storyListDto, viewModel.pageParams!!)
                }
                .onStart {
                    // No LoadingState here, so the page already shown stays visible while loading.
                    viewModel.isLoading = true
                }
                .catch { error ->
                    viewModel.state.value = NerPageViewModel.NerPageState.Error(error)
                }
                .onCompletion {
                    // Also runs after an error or cancellation, so loading is always cleared.
                    viewModel.isLoading = false
                }
                .collect { result ->
                    viewModel.state.value = NerPageViewModel.NerPageState.ResultStoryNext(result)
                }
    }

}
