package app.actions

import profile.ProfileEditorViewModel
import profile.ViewState

/**
 * Stores the picked cover URI and rechecks changes; does nothing without a loaded profile.
 */
class CoverUriUpdater(private val viewModel: ProfileEditorViewModel) : (String) -> Unit {
    override fun invoke(uri: String) {
        viewModel.currentProfile()?.let {
            it.cover = uri
            viewModel.uiState.value = ViewState.Success(it)
            viewModel.checkChanges()
        }
    }
}
