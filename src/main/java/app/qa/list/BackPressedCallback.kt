/*
 * Forwards each system back press to FeedbackFragment.handleBackPressed, starting out enabled.
 */
package app.qa.list

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(private val fragment: FeedbackFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBackPressed()
    }
}
