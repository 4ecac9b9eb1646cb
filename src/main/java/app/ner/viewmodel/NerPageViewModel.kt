/*
 * Holds ner page screen state: a state flow that starts at Loading, paging meta, screen info, a
 * loading flag and a mutable list of Long values. The state getter returns the MutableStateFlow
 * itself, so holders can both read and emit.
 */
package app.ner.viewmodel

import androidx.lifecycle.ViewModel
import app.solnonor.StoryDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import screen.ScreenInfo

internal class NerPageViewModel(
    val domainRepository: StoryDataSource,
    val nerPageSource: NerPageSource,
) : ViewModel() {

    sealed class NerPageState {
        data class ResultPage(val model: NerPageModel) : NerPageState()
        data object Loading : NerPageState()
        data class Error(val exception: Throwable) : NerPageState()
        data class ResultStoryNext(val modelList: List<RelatedNerItem>) : NerPageState()
    }

    var storyMeta: StoryMeta? = null
    var pageParams: ScreenInfo? = null
    var isLoading = false

    private val stateFlow = MutableStateFlow<NerPageState>(NerPageState.Loading)
    val state get() = stateFlow

    val loadedModels = mutableListOf<Long>()

    fun getStoryMetaText(): String {
        // Returns an empty string when no meta is stored or its cursor is null.
        val meta = storyMeta ?: return ""
        return meta.cursor ?: ""
    }

}
