/*
 * Sends a loaded MediaSource to every fragment listener on the calling thread. It then posts
 * showSuccess to the UI thread, but only when the fragment has an activity.
 */
package app.bottomsheet

import app.model2.MediaSource
import kotlin.jvm.internal.Lambda

class ResultDispatchLambda(val fragment: NerFragment) :
    Lambda<Unit>(1), (MediaSource) -> Unit {
    override fun invoke(it: MediaSource) {
        fragment.listeners.forEach { it1 ->
            it1.onSourceUpdated(it)
        }
        fragment.activity?.runOnUiThread { fragment.showSuccess(it) }
    }
}
