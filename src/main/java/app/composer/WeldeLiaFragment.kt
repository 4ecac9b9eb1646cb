package app.composer

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.asr.connectSuspend
import app.asr.disconnectSuspend
import app.crashreport.CrashHandlerSingleton
import app.feed.ActionClickListener2
import app.feed.FragmentClickListener
import app.listeners.RoutingClickListener
import app.listeners2.ConfirmClickListener
import app.model2.SpannedText
import app.post.ClickDispatcher
import app.stream.FrameStreamFactoryImpl
import app.stream.StreamFactoryImpl
import app.ui.Controls
import app.ui.dialog.BindingDialogFragment
import app.ui.util.showMessage
import app.utils.AuthProviderHolder
import app.utils.PictureSelector
import app.utils.PreferenceStore
import app.weldelia.PostInputType
import app.weldelia.SearchResultMapperImpl
import app.weldelia.WeldeLiaPresenter
import app.weldelia.WeldeLiaPresenterView
import audio.AudioRecorder
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import composerbinding.WeldeLiaBinding
import coroutines.DispatcherProvider
import imageupload.ServiceFactory
import java.io.File
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import search.WeldeLiaInteractor
import ui.DeferredAction
import weldelia.data.SocialApi
import weldelia.data.WeldeLiaMapperImpl
import weldelia.data.WeldeLiaRepository

/**
 * Full-screen composer for a voice story: page 0 records voice segments (with live transcription),
 * page 1 edits the caption. Opened by AppNavigator.timeNavigator with the caption so far
 * ("key_text") and the durations of earlier segments ("keyRecordList"). Posting combines the
 * segments and hands caption, file and durations back under "keyWeldeLiaResult".
 */
class WeldeLiaFragment :
    BindingDialogFragment<WeldeLiaBinding>(WeldeLiaBinding::inflate),
    WeldeLiaPresenterView {

    lateinit var presenter: WeldeLiaPresenter
    lateinit var adapter: VoiceAdapter
    lateinit var audioController: AudioRecorder

    /**
     * The host activity when it is a Controls; null otherwise.
     */
    @JvmField
    var hostListener: Controls? = null

    /**
     * The caption as last typed; starts as the text passed in.
     */
    private var text: SpannedText? = null

    /**
     * Duration in milliseconds of each recorded segment, in recording order.
     */
    private var timestamps: MutableList<Long> = arrayListOf()

    /**
     * The dialog window's navigation bar color from before it was turned black
     * (NavigationBarColorListener). Reading it before the dialog is shown throws.
     */
    @JvmField
    val navigationBarColorProperty: ReadWriteProperty<Any?, Int> = Delegates.notNull()
    var navigationBarColor: Int by navigationBarColorProperty

    /**
     * The folder the segments are recorded into (miin_temp/post under the app's files folder),
     * created on first read.
     */
    @JvmField
    val packageName: Lazy<String> = lazy {
        val dir = requireContext().filesDir.absolutePath + "/miin_temp"
        if (!File(dir).exists()) File(dir).mkdir()
        "$dir/post".also { if (!File(it).exists()) File(it).mkdir() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val holder = LazyServiceHolder(context)
        presenter = WeldeLiaPresenter(
            context,
            WeldeLiaInteractor(
                WeldeLiaRepository(
                    ServiceFactory.MultipartApiFactory().create(SocialApi::class.java),
                    WeldeLiaMapperImpl(FrameStreamFactoryImpl())
                ),
                AuthProviderHolder.factory.getInstance().authProvider
            ),
            SearchResultMapperImpl(holder.service, PictureSelector(), StreamFactoryImpl()),
            holder.service,
            DispatcherProvider(),
            CrashHandlerSingleton.getInstance().handler
        )
        // The shared recorder records only once it has a context.
        audioController = AudioRecorder.getInstance().also { it.context = context }
        adapter = VoiceAdapter(presenter)
        hostListener = context as? Controls
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(NavigationBarColorListener(this@WeldeLiaFragment, this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        text = args.getParcelable(KEY_TEXT)
        timestamps = args.getLongArray(KEY_RECORD_LIST)?.toMutableList() ?: arrayListOf()
        presenter.view = this

        // -1 means no post was ever made from here, so the tutorial is shown once.
        val lastMode = PreferenceStore.instance.getInt(null, "key_last_post_mode", -1)
        with(binding) {
            viewPager.adapter = adapter
            adapter.submitList(listOf(PostInputType.VoiceInputType, PostInputType.TextInputType))
            viewPager.registerOnPageChangeCallback(TutorialPageChangeListener(this@WeldeLiaFragment, this))
            viewPager.setCurrentItem(lastMode.coerceAtLeast(0), false)

            ivClose.setOnClickListener(ActionClickListener2(this@WeldeLiaFragment, 4))
            ivUpload.setOnClickListener(FragmentClickListener(this@WeldeLiaFragment, 5))
            leftTab.setOnClickListener(ClickDispatcher(this@WeldeLiaFragment, 3))
            rightTab.setOnClickListener(RoutingClickListener(this@WeldeLiaFragment, 5))

            tutorialLayout.visibility = if (lastMode < 0) View.VISIBLE else View.GONE
            tutorialLayout.setOnTouchListener(ConsumeTouchListener.instance)
            tutorialConfirm.setOnClickListener(ConfirmClickListener(this, 1))

            rootLayout.viewTreeObserver.addOnGlobalLayoutListener(TabKeyboardListener(this@WeldeLiaFragment))
            // Runs once the tab title has been measured.
            tabTitle.post(DeferredAction(this@WeldeLiaFragment, 1))
        }
        // The presenter starts from the caption and segments passed in, so they can be posted as
        // they are.
        text?.let { presenter.setCaptionText(it) }
        presenter.setPostButtonEnabled(!timestamps.isEmpty())

        // Live transcription, unless the user turned it off.
        if (PreferenceStore.instance.getBoolean(null, "key_asr_enable", true)) {
            presenter.launch { connectSuspend() }
        }
    }

    override fun onDestroyView() {
        binding.viewPager.adapter = null
        presenter.view = null
        super.onDestroyView()
    }

    /**
     * Recording always stops and the transcription session closes when the dialog goes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        audioController.stopRecording(NoOpStringHandler)
        presenter.launch { disconnectSuspend() }
        super.onDismiss(dialog)
    }

    /**
     * Closes the composer, stopping the recorder first unless the caller already did. The
     * recorded segments stay in their folder, so a reopened composer still finds them.
     */
    fun dismissSheet(stopRecording: Boolean, allowStateLoss: Boolean) {
        if (stopRecording) {
            audioController.stopRecording(NoOpStringHandler)
        }
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun setTimestamps(timestamps: List<Long>) {
        this.timestamps = timestamps.toMutableList()
    }

    override fun getTimestamps(): MutableList<Long> = timestamps

    /**
     * Touches on the caption field and its hashtag and mention buttons keep the keyboard up. The
     * field gets the caption so far, and every edit is passed on to the presenter.
     */
    override fun bindAutoComplete(
        indicatorView: AppCompatTextView,
        textView: AppCompatTextView,
        view: SocialAutoCompleteTextView,
        onQueryTextChanged: (SpannedText) -> Unit
    ) {
        focusableViews.add(indicatorView)
        focusableViews.add(textView)
        focusableViews.add(view)
        view.doAfterTextChanged {
            text = SpannedText(it)
            presenter.setCaptionText(SpannableString(it ?: ""))
        }
        text?.let(onQueryTextChanged)
    }

    override fun dismissKeyboard() {
        hideKeyboard(binding.root)
    }

    override fun setUploadEnabled(isVisible: Boolean) {
        binding.ivUpload.isEnabled = isVisible
        binding.ivUpload.alpha = if (isVisible) 1f else 0.4f
    }

    /**
     * While recording, the pages cannot be swiped.
     */
    override fun onRecordingStarted() {
        binding.viewPager.isUserInputEnabled = false
    }

    /**
     * time is in seconds and shows as mm:ss.
     */
    override fun setRecordingTime(time: Int) {
        binding.recordTime.text = String.format("%02d:%02d", time / 60, time % 60)
    }

    /**
     * progress is the peak of the last recorded buffer (0 to 32767); the indicator brightens with
     * it.
     */
    override fun showRecordingProgress(progress: Int) {
        binding.recordIndicator.alpha = 0.3f + 0.7f * progress.coerceIn(0, Short.MAX_VALUE.toInt()) / Short.MAX_VALUE
    }

    override fun setIndicatorState(active: Boolean, color1: Int, color2: Int) {
        binding.recordIndicator.background = ColorDrawable(if (active) color1 else color2)
    }

    override fun onCombineStarted() {
        setUploadEnabled(false)
        showLoading()
    }

    override fun onCombineFinished() {
        hideLoading()
        setUploadEnabled(true)
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Hands caption, combined file (null when nothing was recorded) and segment durations to the
     * host, then closes; the files stay for the upload.
     */
    override fun onFinalAudioReady(path: String?) {
        requireActivity().supportFragmentManager.setFragmentResult(
            KEY_RESULT,
            bundleOf(
                KEY_TEXT to text,
                "keyFileName" to path,
                KEY_RECORD_LIST to timestamps.toLongArray()
            )
        )
        dismissSheet(false, true)
    }

    override fun showError(string: String) {
        showMessage(string)
    }

    /**
     * Forgets caption and segments and redraws both pages.
     */
    override fun clearDraft() {
        text = null
        timestamps.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Recording ended: the pages can be swiped again and the indicator rests.
     */
    override fun hideProgress() {
        binding.viewPager.isUserInputEnabled = true
        showRecordingProgress(0)
    }

    companion object {
        const val KEY_TEXT = "key_text"
        const val KEY_RECORD_LIST = "keyRecordList"
        const val KEY_RESULT = "keyWeldeLiaResult"

        /**
         * The delegated property, as NavigationBarColorListener passes it to the delegate.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(WeldeLiaFragment::navigationBarColor)
    }
}
