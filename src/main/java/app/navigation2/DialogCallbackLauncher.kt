/*
 * A single launch call pairing a FragmentManager with a no-argument onDismiss lambda.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager

interface DialogCallbackLauncher {
    fun launch(fm: FragmentManager, onDismiss: () -> Unit)
}
