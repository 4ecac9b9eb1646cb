/*
 * Connects a caption-editing screen to its view. It debounces hashtag and mention searches in
 * coroutines, works out whether upload is allowed from the caption text and the recorder state,
 * and passes speech-recognition sentences to registered listeners. It makes itself the AsrManager
 * listener when constructed. Most calls forward to the nullable view, so they do nothing until
 * view is set. Coroutines run on the IO dispatcher under a SupervisorJob, so one failed child does
 * not cancel the others.
 */
package app.weldelia

import android.content.Context
import android.media.AudioRecord
import android.text.Spannable
import androidx.appcompat.widget.AppCompatTextView
import app.asr.AsrManager
import app.asr.Pipe
import app.crashreport.CrashListener
import app.model2.SpannedText
import app.utils.ResourceHelper
import audio.AudioRecorder
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import common.dispatcher.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionSuggestion

class WeldeLiaPresenter(
  private val context: Context,
  private val repository: TagSearchSource,
  private val mapper: SearchResultMapper,
  val resUtils: ResourceHelper,
  val dispatchers: DispatcherProvider,
  val logger: CrashListener
) : WeldeLiaView, AsrManager.Listener, CoroutineScope {

  var view: WeldeLiaPresenterView? = null

  private var mentionJob: Job? = null
  private val debounceMillis: Long = 300
  private var hashtagJob: Job? = null
  /**
   * Parent of every coroutine launched here; the SupervisorJob keeps one child's failure from
   * cancelling its siblings.
   */
  private val job = SupervisorJob()
  private var hasContent = false
  var recordingRequested = false
  private var textInput: SpannedText? = null
  private val audioRecorder: AudioRecorder = AudioRecorder.getInstance()
  private val listeners = mutableListOf<(Pipe) -> Unit>()

  init {
    // Replaces whatever listener AsrManager held before, so recognised sentences reach onSentence
    // on the most recently built presenter.
    AsrManager.listener = this
  }

  override fun getVoiceSettings(): AsrManager {
    return AsrManager
  }

  /**
   * Timestamps are kept by the view. This method reads them and setTimestamps writes them, and
   * both give nothing while view is null.
   */
  override fun getTimestamps(): MutableList<Long>? {
    return view?.getTimestamps()
  }

  override val coroutineContext: CoroutineContext
    get() = dispatchers.ioDispatcher + job

  override fun loadHashtagSuggestions(query: String, callback: (List<HashtagSuggestion>) -> Unit) {
    // Cancelling the pending job first means only the latest query survives the 300 ms delay.
    // Typing "ca" and then "cat" 100 ms later drops "ca" before it searches. An empty query just
    // cancels and launches nothing.
    hashtagJob?.cancel()
    if (query.isNotEmpty()) {
      hashtagJob = launch(context = dispatchers.ioDispatcher) {
        // Debounce typing before querying
        delay(debounceMillis)
        try {
          // The search and mapping run on the main dispatcher. The result is then handled back on
          // IO, so the callback runs on the IO dispatcher. Any result that is neither
          // LoadingResult nor Success is ignored.
          val result = withContext(dispatchers.mainDispatcher) {
            mapper.mapHashtags(repository.searchHashtags(query))
          }
          view?.let {
            when (result) {
              is SearchResult.LoadingResult -> it.showLoading()
              is SearchResult.Success -> callback(result.data)
            }
          }
        } catch (e: Exception) {
          logger.onError(e)
        }
      }
    }
  }

  override fun loadMentionSuggestions(query: String, callback: (List<MentionSuggestion>) -> Unit) {
    // Same debounce-and-cancel pattern as hashtags, with its own job, so mention and hashtag
    // searches do not cancel each other.
    mentionJob?.cancel()

    if (query.isNotEmpty()) {
      mentionJob = launch(context = dispatchers.ioDispatcher) {
        delay(debounceMillis)
        try {
          val result = withContext(dispatchers.mainDispatcher) {
            mapper.mapMentions(repository.searchMentions(query))
          }
          view?.let {
            when (result) {
              is SearchResult.LoadingResult -> it.showLoading()
              is SearchResult.Success -> callback(result.data)
            }
          }
        } catch (e: Exception) {
          logger.onError(e)
        }
      }
    }
  }

  override fun setPostButtonEnabled(enabled: Boolean) {
    recordingRequested = enabled

    view?.let {
      // Upload needs non-blank text or a recording request, and the recorder must not be
      // recording. A null recorder counts as stopped. For example, no text, enabled=true and a
      // stopped recorder gives true, but the same values while recording give false.
      val ready = (hasContent || enabled)
          && (audioRecorder.recorder?.recordingState ?: AudioRecord.RECORDSTATE_STOPPED) != AudioRecord.RECORDSTATE_RECORDING
      it.setUploadEnabled(ready)
    }
  }

  override fun setCaptionText(spannable: Spannable) {
    textInput = SpannedText(spannable)
    // Stored so that setPostButtonEnabled can apply the same rule without the text.
    hasContent = !spannable.isBlank()
    view?.let {
      it.setUploadEnabled(
        (hasContent || recordingRequested)
            && (audioRecorder.recorder?.recordingState ?: AudioRecord.RECORDSTATE_STOPPED) != AudioRecord.RECORDSTATE_RECORDING
      )
    }
  }

  override fun setRecordingProgress(value: Int) {
    view?.showRecordingProgress(value)
  }

  override fun setIndicatorState(isActive: Boolean, primary: Int, accent: Int) {
    view?.setIndicatorState(isActive, primary, accent)

  }

  override fun bindAutoComplete(
    toolbarName: AppCompatTextView,
    countLabel: AppCompatTextView,
    captionInput: SocialAutoCompleteTextView,
    onCursorStateChanged: (SpannedText) -> Unit
  ) {
    view?.bindAutoComplete(toolbarName, countLabel, captionInput, onCursorStateChanged)
  }

  override fun setRecordingTime(value: Int) {
    view?.setRecordingTime(value)

  }

  override fun hideLoading() {
    view?.hideLoading()
  }

  override fun setTimestamps(recordList: List<Long>) {
    view?.setTimestamps(recordList)
  }

  override fun loadAudioOptions(listener: (Pipe) -> Unit) {
    // Listeners only accumulate. Adding the same lambda twice makes it run twice for each
    // sentence.
    listeners.add(listener)
  }

  /**
   * Each recognised sentence goes to the pages' listeners on the presenter's (view) dispatcher.
   */
  override fun onSentence(pipe: Pipe) {
    // Launched in this scope's context, which is the IO dispatcher plus job, so listeners run
    // there in the order they were added.
    launch { listeners.forEach { it(pipe) } }
  }

  override fun resetRecording() {
    view?.hideProgress()
  }

  override fun setRecordingActive(status: Boolean) {
    // status is not read. Each call clears the view's draft.
    view?.clearDraft()
  }

  override fun dismissKeyboard() {
    view?.dismissKeyboard()
  }

}
