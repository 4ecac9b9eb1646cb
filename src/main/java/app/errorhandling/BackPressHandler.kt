/*
 * Back presses run the supplied callback, or finish the activity when no callback was given.
 */
package app.errorhandling

import androidx.activity.OnBackPressedCallback

class BackPressHandler(
    private val onBack: (() -> Unit)?,
    private val activity: BaseErrorActivity<*>
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack?.invoke() ?: activity.finish()
    }
}
