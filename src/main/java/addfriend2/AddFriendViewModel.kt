/*
 * Holds page state in a flow starting at None; SharePageLoader uses its repository and mapper and
 * writes Result or Error into it.
 */
package addfriend2

import androidx.lifecycle.ViewModel
import app.userrepo.UserV4Repository
import kotlinx.coroutines.flow.MutableStateFlow

class AddFriendViewModel(
    val repository: UserV4Repository,
    val mapper: DomainMapper
) : ViewModel() {

    val mutableState = MutableStateFlow<ViewState>(ViewState.None)
    /**
     * Same object as mutableState, so collectors see writes made through either name.
     */
    val state: MutableStateFlow<ViewState> = mutableState

    sealed class ViewState {

        data object None : ViewState()

        data class Result(val model: AddFriendPageModel) : ViewState()

        data class Error(val exception: Throwable) : ViewState()

    }

}
