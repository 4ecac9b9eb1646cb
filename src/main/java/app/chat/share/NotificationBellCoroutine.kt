package app.chat.share

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class NotificationBellCoroutine(
    private val viewModel: ShareChatViewModel
) {
    /**
     * Upstream failures become BellPollState.Error and end polling; catch sits before collect, so emit
     * failures still propagate.
     */
    suspend operator fun invoke() = viewModel.repository.getBell()
        .map { response -> response.hasNew }
        .catch { exception ->
            viewModel.bellFlow.emit(ShareChatViewModel.BellPollState.Error(exception))
        }
        .collect { hasNew ->
            viewModel.bellFlow.emit(ShareChatViewModel.BellPollState.Result(hasNew = hasNew))
        }
}
