/*
 * Observes the repository's stories for nerId, maps each emission into a page model and publishes
 * Loading, then ResultPage or Error, to the view model's state. Along the way it rewrites the view
 * model's shared loadedModels, isLoading and storyMeta fields, and the stored storyMeta becomes
 * the cursor source for later pagination.
 */
package app.ner.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * UseCase to get the ner-page info
 */
internal class GetNerPage(
        private val viewModel: NerPageViewModel,
        private val nerId: Long,
) {

    suspend operator fun invoke() {
        viewModel.domainRepository.observeStory(nerId)
                .map { storyListDto ->
                    // remember the ids of the loaded stories
                    viewModel.loadedModels.clear()
                    viewModel.loadedModels += storyListDto.stories.map { it.storyId }

                    // The !! throws if pageParams is unset; being upstream of catch, that failure
                    // ends as an Error state.
                    viewModel.nerPageSource.toNerPageModel(storyListDto, viewModel.pageParams!!)
                }
                .onStart {
                    viewModel.isLoading = true
                    viewModel.state.value = NerPageViewModel.NerPageState.Loading
                }
                .catch { error ->
                    viewModel.state.value = NerPageViewModel.NerPageState.Error(error)
                }
                .onCompletion {
                    // Runs after success, failure or cancellation, so isLoading always resets.
                    viewModel.isLoading = false
                }
                .collect { result ->
                    viewModel.storyMeta = result.storyMeta
                    viewModel.state.value = NerPageViewModel.NerPageState.ResultPage(result)
                }
    }

}
