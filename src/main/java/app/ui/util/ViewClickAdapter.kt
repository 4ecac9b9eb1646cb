/*
 * Function object that forwards each view to the wrapped action.
 */
package app.ui.util

import android.view.View

class ViewClickAdapter(
    private val action: (View) -> Unit
) : (View) -> Unit {

    override fun invoke(v: View) {
        action.invoke(v)
    }
}
