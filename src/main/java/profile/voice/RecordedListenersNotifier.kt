/*
 * Passes an updated media source to every listener registered through
 * ProfileVoicePresenter.bindScope.
 */
package profile.voice

import app.model2.MediaSource

class RecordedListenersNotifier(private val presenter: ProfileVoicePresenter) :
    Function1<MediaSource?, Unit> {
    override fun invoke(source: MediaSource?) {
        presenter.recordedListeners.forEach {
            it.onSourceUpdated(source!!)
        }
    }
}
