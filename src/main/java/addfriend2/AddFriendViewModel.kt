package addfriend2

import androidx.lifecycle.ViewModel
import app.userrepo.UserV4Repository
import kotlinx.coroutines.flow.MutableStateFlow as k1_2

class AddFriendViewModel(
    val repository: UserV4Repository,
    val mapper: DomainMapper
) : ViewModel() {

    /**
     * Starts at None; SharePageLoader replaces it with Result or Error.
     */
    val mutableState = k1_2<ViewState>(ViewState.None)
    /**
     * Same instance as mutableState, not a read-only copy.
     */
    val state: k1_2<ViewState> = mutableState

    sealed class ViewState {

        data object None : ViewState()

        data class Result(val model: AddFriendPageModel) : ViewState()

        data class Error(val exception: Throwable) : ViewState()

    }

}
