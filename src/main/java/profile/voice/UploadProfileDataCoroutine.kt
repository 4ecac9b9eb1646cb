/*
 * Runs the voice upload as one suspend call: show progress, turn the final audio file into an
 * asset key, submit it, and on a true result navigate back and show success. Any other exception
 * becomes an unknown-error message, and progress is hidden on every exit.
 */
package profile.voice

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import profile2.UpdateProfileDomain
import tw.welvivel.miin.R

/** Uploads the recorded voice and submits the resulting audio key to the profile. */
class UploadProfileDataCoroutine(
    private val presenter: ProfileVoicePresenter,
) {
    suspend operator fun invoke() {
        presenter.view?.showProgress()
        try {
            val audioKey = withContext(presenter.dispatchers.mainDispatcher) {
                // A null path gives a null key, which is still submitted.
                val filePath = presenter.getFinalAudioPath() ?: return@withContext null
                presenter.profileRepository.resolveAssetKey(filePath)
            }

            withContext(presenter.dispatchers.mainDispatcher) {
                presenter.profileRepository.submitVoiceProfile(UpdateProfileDomain(audioKey = audioKey))
            }.takeIf { it }
                ?.let {
                    presenter.view?.navigateBack()
                    presenter.view?.showSuccessMessage()
                }
        } catch (e: Exception) {
            // Rethrow so that cancellation is not shown as an error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            presenter.view?.showError(R.string.error_unknown)
        } finally {
            presenter.view?.hideProgress()
        }
    }
}
