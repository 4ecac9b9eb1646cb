/*
 * Callback a row uses to report which dark-mode option was tapped.
 */
package app.darkmode

import app.darkmode2.DarkModeModel

internal interface DarkModeController {
    fun onDarkModeSelected(mapStyleModel: DarkModeModel)
}
