package addfriend2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SharePageLoader(val viewModel: AddFriendViewModel) {

    suspend fun load() {

        viewModel.repository.getProfile()
            // Maps each profile into a page model. A throw from the mapper is upstream of catch,
            // so it also becomes Error.
            .map { viewModel.mapper.map(it) }
            // Upstream failures are published as the Error state.
            .catch { viewModel.mutableState.value = AddFriendViewModel.ViewState.Error(it) }
            // Each emitted page overwrites the state, so the last profile collected wins.
            .collect { viewModel.mutableState.value = AddFriendViewModel.ViewState.Result(it) }

    }

}
