/*
 * View contract that is also a LifecycleOwner; UploadProfileDataCoroutine drives its progress,
 * error, back-navigation and success calls.
 */
package profile.voice

import android.view.View
import androidx.lifecycle.LifecycleOwner

interface ProfileVoiceView: LifecycleOwner {
    fun showSuccessMessage()
    fun showError(code: Int)
    fun dismissDialog()
    fun showDialog(message: String, namePart: String)
    fun showProgress()
    fun hideProgress()
    fun navigateBack()
    fun showTitle(message: String)
    fun showViews(listOf: List<View>)
    fun showLoading()
    fun onError()
}
