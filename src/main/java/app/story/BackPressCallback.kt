/*
 * Intercepts back presses, enabled from construction, and hands each one to the fragment's
 * isReady.
 */
package app.story

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: StoryDetailFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.isReady()
    }
}
