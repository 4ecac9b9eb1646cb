/*
 * A coroutine scope that runs on the main dispatcher under its own Job. When the view detaches, it
 * cancels that Job and clears the scope tag, so the next attach builds a fresh scope.
 */
package app.content

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import tw.welvivel.miin.R
import kotlin.coroutines.CoroutineContext

class ViewScopeHolder : CoroutineScope, View.OnAttachStateChangeListener {
    private val scope: CoroutineContext = Job() + Dispatchers.Main

    override val coroutineContext: CoroutineContext
        get() = scope

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        scope.cancel()
        // A cancelled scope cannot start work, so the tag is removed rather than left holding a
        // dead scope.
        view.setTag(R.string.view_coroutine_scope, null)
    }
}
