/*
 * Sends every system back press to the editor fragment's discard-changes confirmation, because the
 * callback starts out enabled.
 */
package app.actions

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: ProfileEditorFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.confirmDiscardChanges()
    }
}
