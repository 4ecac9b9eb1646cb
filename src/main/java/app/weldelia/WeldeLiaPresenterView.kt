/*
 * Screen callbacks that a presenter calls while a post is composed: timestamps, caption
 * autocomplete, recording time and progress, audio merging, loading, errors, upload state and
 * draft clearing.
 */
package app.weldelia

import androidx.appcompat.widget.AppCompatTextView
import app.model2.SpannedText
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView

interface WeldeLiaPresenterView {
  fun setTimestamps(timestamps: List<Long>)
  /**
   * This returns MutableList, unlike WeldeLiaView, so callers may change the returned list.
   */
  fun getTimestamps(): MutableList<Long>
  fun bindAutoComplete(
      indicatorView: AppCompatTextView,
      textView: AppCompatTextView,
      view: SocialAutoCompleteTextView,
      onQueryTextChanged: (SpannedText) -> Unit
  )

  fun dismissKeyboard()
  fun setUploadEnabled(isVisible: Boolean)
  fun onRecordingStarted()
  fun setRecordingTime(time: Int)
  fun showRecordingProgress(progress: Int)
  fun setIndicatorState(active: Boolean, color1: Int, color2: Int)
  fun onCombineStarted()
  fun onCombineFinished()
  fun showLoading()
  fun hideLoading()
  fun onFinalAudioReady(path: String?)
  /**
   * Takes display text, not a resource id.
   */
  fun showError(string: String)
  fun clearDraft()
  fun hideProgress()
}
