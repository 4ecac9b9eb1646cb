/*
 * Screen state, either idle or loaded with a profile model.
 */
package profile

sealed class ViewState {
    data object Idle : ViewState()

    data class Success(
        val model: UserProfileModel
    ) : ViewState()
}
