package app.actions

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.capture.ViewClickListenerD
import app.clicks.ActionClickListener
import app.clicks.AvatarClickListener
import app.clicks.SendClickListener
import app.image.GlideImageLoader
import app.navigation2.ClipStarter
import app.navigation2.NavigationHelper
import app.picker.PickerDefaults
import app.ui.Alert
import app.ui.AlertButton
import app.ui.LoadingController
import app.ui.listeners.ContentClickListener
import app.ui.util.ImageScaleType
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.showMessageResource
import app.ui.util.showMessageResourceInView
import com.luck.picture.lib.PictureCustomCameraActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import databinding.CommentEditBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import profile.ProfileEditorViewModel
import profile.UiEvent
import profile.UserProfileLoader
import profile.ViewState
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

    private val navigationHelper: NavigationHelper by inject()

    /**
     * The observers are bound to viewLifecycleOwner on first access, so the first access must
     * happen while the fragment's view exists.
     */
    val player by lazy {
        PlayerController.getInstance(requireContext()).apply {
            playing.observe(viewLifecycleOwner, PlayButtonUpdater(this@ProfileEditorFragment))
            duration.observe(viewLifecycleOwner, DurationTextUpdater(this@ProfileEditorFragment))
        }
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
                is UiEvent.ShowLoading -> dialogManager.setLoading(navigator(), true, null)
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
                    if (flow.changed) {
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
                        b1.c_2.a()
                    )
                    hideLoadingDialog()
                    navigator().goBack()
                }

                is UiEvent.UpdateFail -> {
                    hideLoadingDialog()
                    showMessageResourceInView(R.string.error_unknown, this@ProfileEditorFragment.view)
                }

                else -> {}
            }
        }

        // setText below fires the text watchers, which write the text back into the profile and
        // call checkChanges.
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

        // Runs in viewModelScope, not in the view's scope; onReload passes false instead of true.
        viewModel.viewModelScope.launch {
            UserProfileLoader(viewModel, true).invoke(this)
        }

        binding.run {
            tvSend.setOnClickListener(SendClickListener(this@ProfileEditorFragment, 2))
            ivCover.setOnClickListener(ActionClickListener(this@ProfileEditorFragment, 2))
            ivAvatar.setOnClickListener(AvatarClickListener(this@ProfileEditorFragment, 2))

            ivRedo.setOnClickListener(RedoClickListener(this@ProfileEditorFragment, 0))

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
                    viewModel.currentProfile()?.let {
                        it.displayName = displayName
                        viewModel.uiState.value = ViewState.Success(it)
                        viewModel.checkChanges()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            etIntroduction.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.updateUserName(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // This touch listener is why onViewCreated suppresses ClickableViewAccessibility.
            etIntroduction.setOnTouchListener(TouchBlocker)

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
        dialogManager.setLoading(navigator(), false)
    }

    /**
     * Clears the current focus and releases the player.
     */
    override fun onHidden() {
        // Uses activity? because the fragment may already be detached here.
        activity?.currentFocus?.let {
            it.clearFocus()
        }
        player.release()
    }

    /**
     * Starts loading the profile again.
     */
    override fun onReload() {
        viewModel.viewModelScope.launch {
            UserProfileLoader(viewModel, false).invoke(this)
        }
    }

    /**
     * Updates the audio and the introduction text.
     */
    override fun onShareItem(
        item: String?,
        userName: String?
    ) {
        // The item becomes the profile's audio; userName goes into the introduction field.
        viewModel.currentProfile()?.let {
            it.audio = item
            viewModel.uiState.value = ViewState.Success(it)
            viewModel.checkChanges()
        }
        viewModel.updateUserName(userName)
        // setText fires the introduction watcher, which passes the same text to updateUserName
        // again.
        binding.etIntroduction.setText(userName)

        updateRecordSection(item)
    }

    /**
     * Displays an alert confirming navigation away if unsaved changes exist.
     */
    fun confirmDiscardChanges() {
        // Leaves at once when nothing changed; otherwise the confirm button decides.
        if (viewModel.hasUnsavedChanges()) {
            alertListener?.showAlert(
                Alert(
                    title = getString(R.string.my_profile_edit_data_change_title),
                    description = getString(R.string.my_profile_edit_data_change_message),
                    confirmButton = AlertButton(
                        getString(R.string.confirm),
                        ConfirmClickListener(this)),
                    cancelButton = AlertButton(getString(R.string.cancel), DialogDismissListener),
                )
            )
        } else {
            navigator().goBack()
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
        val context = requireContext()
        val selector = lg.s_2(lg.t_2(requireActivity()), 1)
        PickerDefaults.configure(context, selector)
        selector.b(GlideImageLoader.getInstance())
        selector.a.apply {
            i0 = false
            j0 = false
            k0 = false
        }

        // Only the first entry matters, and an empty or null list does nothing. The image is
        // loaded and reported only when app.ui.mic.A is non-null.
        val resultListener = object : gh.g_2<yg.a_2> {
            override fun a(list: MutableList<yg.a_2>?) {
                list?.let {
                    it.firstOrNull()?.let {
                        app.ui.mic.A?.let {
                            imageView.loadUrlWithPlaceholders(it, scaleType = ImageScaleType.CENTER_CROPPED)
                            listener.invoke(it)
                            ug.a_2.a()
                        }
                    }
                }
            }

            override fun h() {
                ug.a_2.a()
            }
        }

        if (!pe.p0_2.c()) {
            val activity = selector.b.a.get()
            if (activity != null && selector.a != null) {
                // The listener is stored before the picker activity starts, so it is in place when
                // results come back.
                ug.a_2.z1 = WeakReference(resultListener).get()
                selector.a.q1 = true
                // b is checked first; m0 only decides when b is false.
                val intent = if (selector.a.b && selector.a.n0) {
                    Intent(activity, PictureCustomCameraActivity::class.java)
                } else {
                    Intent(
                        activity,
                        if (selector.a.b) PictureSelectorCameraEmptyActivity::class.java
                        else if (selector.a.m0) PictureSelectorWeChatStyleActivity::class.java
                        else PictureSelectorActivity::class.java
                    )
                }
                ah.f0_2.a(selector.a, intent)
                val fragment = selector.b.b?.get() as Fragment?
                if (fragment != null) {
                    fragment.startActivity(intent)
                } else {
                    activity.startActivity(intent)
                }
                val animationStyle = selector.a.z
                // A missing style or a value of 0 falls back to R.anim.picture_anim_enter.
                val enterAnimation =
                    if (animationStyle == null || animationStyle.a == 0) R.anim.picture_anim_enter
                    else animationStyle.a
                activity.overridePendingTransition(enterAnimation, R.anim.picture_anim_fade_in)
            }
        }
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
            binding.clRecorderContainer.setOnClickListener(ViewClickListenerD(this, 2))
        } else {
            binding.clRecorderContainer.setOnClickListener(null)
            binding.tvRecordIntroduction.visibility = View.GONE
            binding.clRecorderContainer.setBackgroundResource(R.drawable.bg_white_round_12)
            binding.group.visibility = View.VISIBLE
            // The icon shows pause only when the player is playing this same item.
            if (player.isPlaying(item)) binding.ivPlay.setImageResource(R.drawable.ic_edit_comment_pause)
            else binding.ivPlay.setImageResource(R.drawable.ic_edit_comment_play)

            binding.ivPlay.setOnClickListener(
                ContentClickListener(this, item, 2)
            )
        }
    }

    companion object
}
