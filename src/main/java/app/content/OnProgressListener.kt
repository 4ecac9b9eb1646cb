/*
 * Callback that reports a MentionState together with a Long progress value.
 */
package app.content

import app.model2.MentionState

interface OnProgressListener {
    fun onProgress(state: MentionState, progress: Long)
}
