/*
 * Watches a text field and, on each change, passes its whole current text to the holder's
 * presenter as the audio path; the other two hooks do nothing.
 */
package app.playback

import android.text.Editable
import android.text.TextWatcher

internal class InputTextWatcher(private val viewHolder: AudioViewHolder) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewHolder.itemClick.setAudioPath(s.toString())
    }
}
