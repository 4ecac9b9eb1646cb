/*
 * Presenter contract spanning audio paths, recording, playback, preview, download and error
 * display, with media callbacks bound through bindScope.
 */
package profile.voice

import android.view.View
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener

interface ProfileVoicePresenterApi {
    /**
     * Null means no path is available, so callers must handle it.
     */
    fun getAudioPath (): String?
    fun getFinalAudioPath(): String?
    fun bindScope(mediaSource: MediaSourceCallback)
    fun showError(message: String)
    fun release()
    fun stopRecording()
    fun startRecording()
    fun playVoice()
    fun setTitle(title: String)
    fun setAudioPath(path: String)
    fun showPreview(mediaSourceListener: MediaSourceListener)
    fun requestDownload(arg: String, listener: (Long) -> Unit)
    fun showViews(listOf: List<View>)
}
