/*
 * addDialog needs only a FragmentManager; the Android dismiss listener and the DismissCallback
 * default to null, and cancelable defaults to false.
 */
package app.navigation2

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

interface DialogNavigator {
    fun addDialog(
        fm: FragmentManager,
        onDismiss: DialogInterface.OnDismissListener? = null,
        cancelable: Boolean = false,
        cb: DismissCallback? = null
    )
}
