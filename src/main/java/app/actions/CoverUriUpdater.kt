/*
 * Sets a picked image path as the loaded profile's cover, then rechecks for changes.
 */
package app.actions

import profile.ProfileEditorViewModel

class CoverUriUpdater(private val viewModel: ProfileEditorViewModel) : (String) -> Unit {
    override fun invoke(uri: String) {
        viewModel.getCurrentProfile()?.let {
            it.cover = uri
            viewModel.checkChange()
        }
    }
}
