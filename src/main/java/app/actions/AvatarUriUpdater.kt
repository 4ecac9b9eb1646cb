/*
 * Sets a picked image path as the loaded profile's avatar, then rechecks for changes.
 */
package app.actions

import profile.ProfileEditorViewModel

class AvatarUriUpdater(private val viewModel: ProfileEditorViewModel) : (String) -> Unit {
    override fun invoke(uri: String) {
        viewModel.getCurrentProfile()?.let {
            it.avatar = uri
            viewModel.checkChange()
        }
    }
}
