package app.actions

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import app.image.GlideImageLoader
import app.navigation2.ClipStarter
import app.navigation2.DialogNavigator
import app.ui.Alert
import app.ui.AlertButton
import app.ui.LoadingController
import app.ui.util.ImageScaleType
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.showMessageResource
import app.ui.util.showMessageResourceInView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import databinding.CommentEditBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import profile.ProfileEditorViewModel
import profile.UiEvent
import profile.ViewState
import profile.send
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController

/**
 * Profile editing screen for cover, avatar, display name, introduction and an audio clip. Send is
 * enabled only after the view model reports a change.
 */
class ProfileEditorFragment :
    BindingFragment<CommentEditBinding>(ProfileEditorBindingInflater) {

    val viewModel: ProfileEditorViewModel by viewModel()
    private val dialogManager: LoadingController by inject()

    private val audioRecorder: ClipStarter by inject()

    private val navigationHelper: DialogNavigator by inject()

    /**
     * The observers are bound to each new viewLifecycleOwner in onViewCreated, which is also
     * where the first access happens.
     */
    val player by lazy {
        PlayerController.getInstance(requireContext())
    }

    /**
     * Lazy, so the same callback instance is created once and handed to the dispatcher.
     */
    private val backPressCallback by lazy {
        BackPressCallback(this)
    }

    /**
     * Last audio value passed to updateRecordSection; null or empty means no recording.
     */
    var recordPath: String? = null

    /**
     * Creates and binds the fragment content.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        player.lastAudio.observe(viewLifecycleOwner, PlayButtonUpdater(this@ProfileEditorFragment))
        player.lastAudio.observe(viewLifecycleOwner, DurationTextUpdater(this@ProfileEditorFragment))

        // Extend the toolbar height by the status bar height
        binding.toolbar.run {
            updateLayoutParams<LinearLayout.LayoutParams> {
                // Runs once per created view, and a fresh view starts from the layout height, so
                // the heights never add up. For example, 56 px plus a 24 px status bar gives 80
                // px.
                height += getStatusBarHeight()
            }
        }

        collectLatestOnStarted(viewModel.effectsFlow) { flow ->
            when (flow) {
                is UiEvent.ShowLoading -> dialogManager.setLoading(parentFragmentManager, true, null)
                is UiEvent.HideLoading -> hideLoadingDialog()

                is UiEvent.UnknownError -> showMessageResource(R.string.error_unknown)
                is UiEvent.GotoLogin -> {
                    // start() runs before finish(), while the activity is still alive.
                    audioRecorder.start()
                    requireActivity().finish()
                }

                is UiEvent.NetworkError -> showMessageResource(R.string.error_no_network)
                is UiEvent.IsChange -> {
                    // The Send colour follows its enabled state, so both must change together.
                    if (flow.isChange) {
                        binding.tvSend.isEnabled = true
                        binding.tvSend.setTextColor(ResourcesCompat.getColor(resources, R.color.blue50, null))
                    } else {
                        binding.tvSend.isEnabled = false
                        binding.tvSend.setTextColor(ResourcesCompat.getColor(resources, R.color.gray177_translucent_60, null))
                    }
                }

                is UiEvent.EmptyDisplayName -> showMessageResource(R.string.channel_info_setting_error_empty_channel_name)

                is UiEvent.UpdateSuccess -> {
                    // Focus is cleared before the result is posted and the screen is popped.
                    this@ProfileEditorFragment.requireActivity().currentFocus?.let {
                        it.clearFocus()
                    }
                    // Listeners must register under this exact key to receive the update.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "onInformationUpdated",
                        bundleOf()
                    )
                    hideLoadingDialog()
                    parentFragmentManager.popBackStack()
                }

                is UiEvent.UpdateFail -> {
                    hideLoadingDialog()
                    showMessageResourceInView(R.string.error_unknown, this@ProfileEditorFragment.view)
                }

                else -> {}
            }
        }

        // setText below fires the text watchers, which write the text back into the profile and
        // call checkChange.
        collectLatestOnStarted(viewModel.uiStateFlow) { state ->
            when (state) {
                is ViewState.Idle -> {}
                is ViewState.Success -> {
                    hideLoadingDialog()
                    // A null cover or avatar keeps whatever image is already shown.
                    state.model.cover?.let {
                        binding.ivCover.loadUrlWithPlaceholders(it, scaleType = ImageScaleType.CENTER_CROPPED)
                    }
                    state.model.avatar?.let {
                        binding.ivAvatar.loadUrlWithPlaceholders(it, scaleType = ImageScaleType.CENTER_CROPPED)
                    }
                    binding.etDisplayName.setText(state.model.displayName)
                    binding.etIntroduction.setText(state.model.introduction)
                    // For example, userName "abc" shows as "@abc".
                    binding.tvUserName.text = "@" + state.model.userName

                    updateRecordSection(state.model.audio)
                }
            }
        }

        // Runs in viewModelScope, not in the view's scope; onRefresh2 passes false instead of true.
        viewModel.getUserProfile(true)

        binding.run {
            tvSend.setOnClickListener {
                viewModel.viewModelScope.launch { viewModel.send() }
            }
            // A picked image replaces the shown one and is stored in the edited profile.
            ivCover.setOnClickListener { pickImage(ivCover, CoverUriUpdater(viewModel)) }
            ivAvatar.setOnClickListener { pickImage(ivAvatar, AvatarUriUpdater(viewModel)) }

            // Recording again opens the voice recorder, as the empty record area does.
            ivRedo.setOnClickListener { navigationHelper.addDialog(requireActivity().supportFragmentManager) }

            // input
            etDisplayName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    when {
                        // is blank, change to background error
                        s != null && s.isBlank() -> {
                            binding.etDisplayName.setBackgroundResource(R.drawable.bg_channel_info_input_error)
                        }

                        // not blank, remove error
                        else -> {
                            binding.etDisplayName.setBackgroundResource(R.drawable.selector_input_filed)
                        }
                    }

                    val displayName = s.toString()
                    // With no profile loaded, the edit is not stored and no change check runs.
                    // The shown profile is edited in place.
                    viewModel.getCurrentProfile()?.let {
                        it.displayName = displayName
                        viewModel.checkChange()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            etIntroduction.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.getCurrentProfile()?.let {
                        it.introduction = s.toString()
                        viewModel.checkChange()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // This touch listener is why onViewCreated suppresses ClickableViewAccessibility. It
            // keeps the page from scrolling while the finger is in the introduction, so the
            // field can scroll its own text.
            etIntroduction.setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                false
            }

            iconBack.setOnClickListener(
                ToggleClickListener(this@ProfileEditorFragment, 0)
            )
        }

        // Tied to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    /**
     * Hides the loading dialog.
     */
    fun hideLoadingDialog() {
        dialogManager.setLoading(parentFragmentManager, false)
    }

    /**
     * Clears the current focus and stops the player.
     */
    override fun onHidden() {
        // Uses activity? because the fragment may already be detached here.
        activity?.currentFocus?.let {
            it.clearFocus()
        }
        player.stop()
    }

    /**
     * Starts loading the profile again.
     */
    override fun onRefresh2() {
        viewModel.getUserProfile(false)
    }

    /**
     * Updates the audio and the introduction text.
     */
    override fun onShareItem(
        item: String,
        userName: String
    ) {
        // The item becomes the profile's audio; userName goes into the introduction field.
        viewModel.getCurrentProfile()?.let {
            it.audio = item
            viewModel.checkChange()
        }
        viewModel.getCurrentProfile()?.let {
            it.introduction = userName
            viewModel.checkChange()
        }
        // setText fires the introduction watcher, which stores the same text again.
        binding.etIntroduction.setText(userName)

        updateRecordSection(item)
    }

    /**
     * Displays an alert confirming navigation away if unsaved changes exist.
     */
    fun confirmDiscardChanges() {
        // Leaves at once when nothing changed; otherwise the confirm button decides.
        if (viewModel.isProfileChanged()) {
            monitor?.showAlert(
                Alert(
                    title = getString(R.string.my_profile_edit_data_change_title),
                    message = getString(R.string.my_profile_edit_data_change_message),
                    rightButton = AlertButton(
                        getString(R.string.confirm),
                        ConfirmClickListener(this)),
                    leftButton = AlertButton(getString(R.string.cancel), DialogDismissListener),
                )
            )
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Launches an image picker, loads the selected image into the provided ImageView
     * and passes its path to the listener.
     */
    fun pickImage(
        imageView: ImageView,
        listener: (String) -> Unit
    ) {
        // Only the first entry matters, and an empty or null list does nothing.
        val resultListener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                result?.firstOrNull()?.path?.let {
                    imageView.loadUrlWithPlaceholders(it, scaleType = ImageScaleType.CENTER_CROPPED)
                    listener.invoke(it)
                }
            }

            override fun onCancel() {
            }
        }

        PictureSelector.create(requireActivity())
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageLoader.getInstance())
            .forResult(resultListener)
    }

    /**
     * Switches the record area between the prompt and the player controls, and stores item in
     * recordPath.
     */
    fun updateRecordSection(item: String?) {
        recordPath = item
        // without audio the record prompt is shown instead of the player controls
        if (item.isNullOrEmpty()) {
            binding.tvRecordIntroduction.visibility = View.VISIBLE
            binding.clRecorderContainer.setBackgroundResource(R.drawable.bg_btn_blue)
            binding.group.visibility = View.GONE
            // The container is clickable only while there is no audio; the other branch removes
            // this listener.
            binding.clRecorderContainer.setOnClickListener { navigationHelper.addDialog(requireActivity().supportFragmentManager) }
        } else {
            binding.clRecorderContainer.setOnClickListener(null)
            binding.tvRecordIntroduction.visibility = View.GONE
            binding.clRecorderContainer.setBackgroundResource(R.drawable.bg_white_round_12)
            binding.group.visibility = View.VISIBLE
            // The icon shows pause only when the player is playing this same item.
            if (player.isPlaying(item)) binding.ivPlay.setImageResource(R.drawable.ic_edit_comment_pause)
            else binding.ivPlay.setImageResource(R.drawable.ic_edit_comment_play)

            // Plays this recording, or stops it while it is the one playing.
            binding.ivPlay.setOnClickListener {
                if (player.isPlaying(item)) player.stop() else player.play(item)
            }
        }
    }

    companion object
}
