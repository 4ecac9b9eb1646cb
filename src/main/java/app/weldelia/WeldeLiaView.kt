/*
 * Contract for the post-composing screen. It covers voice settings and audio choice, timestamps,
 * caption autocomplete with mention and hashtag suggestions, recording time, progress and state,
 * the post button and the caption text.
 */
package app.weldelia

import android.text.Spannable
import androidx.appcompat.widget.AppCompatTextView
import app.asr.Pipe
import app.asr.VoiceSettings
import app.model2.SpannedText
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

interface WeldeLiaView {
  fun getVoiceSettings(): VoiceSettings
  fun dismissKeyboard()
  fun loadAudioOptions(onAudioSelected: (Pipe) -> Unit)
  fun setTimestamps(timestamps: List<Long>)
  /**
   * May return null, so callers must check for null before changing the list.
   */
  fun getTimestamps(): MutableList<Long>?
  fun bindAutoComplete(
      indicatorView: AppCompatTextView,
      textView: AppCompatTextView,
      view: SocialAutoCompleteTextView,
      onQueryTextChanged: (SpannedText) -> Unit
  )

  /**
   * Suggestions arrive through the callback rather than as a return value.
   */
  fun loadMentionSuggestions(query: String, onSuggestionsLoaded: (List<MentionSuggestion>) -> Unit)
  fun loadHashtagSuggestions(query: String, onSuggestionsLoaded: (List<HashtagSuggestion>) -> Unit)
  fun setRecordingTime(time: Int)
  fun setRecordingProgress(progress: Int)
  fun setRecordingActive(active: Boolean)
  fun setIndicatorState(active: Boolean, color1: Int, color2: Int)
  fun hideLoading()
  fun setPostButtonEnabled(isVisible: Boolean)
  fun resetRecording()
  fun setCaptionText(text: Spannable)
}
