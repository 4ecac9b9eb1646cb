/*
 * Dialog that runs the profile voice recording flow in a two-page pager: the voice page comes
 * first, then the text page. Swiping is off, so only code changes pages. onAttach must run first,
 * because it sets up the shared recorder and player, the presenter with its repository chain, and
 * the adapter that onViewCreated installs. The presenter then drives the dialog through the
 * ProfileVoiceView callbacks. These toggle the loading overlay, switch pages, hand back the file
 * path and text as a fragment result, or close the dialog. Closing always stops recording and
 * notifies the optional listeners.
 */
package app.playback

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.crashreport.CrashHandlerSingleton
import app.navigation2.AppNavigatorHolder
import app.navigation2.ClipStarter
import app.navigation2.DismissCallback
import app.navigation2.SearchNavigator
import app.ui.Alert
import app.ui.AlertButton
import app.ui.Controls
import app.ui.dialog.BindingDialogFragment
import app.ui.mic.PagerBinding
import app.ui.util.showMessage
import app.user.dto.ProfileApi
import app.user.dto.ProfileSupport
import app.user.dto.UserProfileVoiceRepository
import app.utils.AuthProviderHolder
import audio.AudioRecorder
import imageupload.ServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.voice.ContentKind
import profile.voice.FinishedListenersNotifier
import profile.voice.ProfileSourceImpl
import profile.voice.ProfileVoicePresenter
import profile.voice.ProfileVoiceView
import profile.voice.RecordedListenersNotifier
import profile.voice.UploadProfileDataCoroutine
import profile2.ProfileRepository
import coroutines.DispatcherProvider as SourceFactory
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController

class ProfileVoiceRecorderDialogFragment :
    BindingDialogFragment<PagerBinding>(BindingInflater),
    ProfileVoiceView {

    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProfileVoicePresenter
    lateinit var adapter: PostItemAdapter
    lateinit var loginNavigator: ClipStarter
    lateinit var recorderNavigator: SearchNavigator
    
    lateinit var audioController: AudioRecorder
    lateinit var miinPlayer: PlayerController
    
    var controlsListener: Controls? = null
    
    var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Optional callback told whether the dialog closed after success (true) or in any other way
     * (false).
     */
    var coroutineJob: DismissCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.viewPagerMain.apply {
            // With user input off, pages change only when showTitle sets currentItem.
            isUserInputEnabled = false
            adapter = this@ProfileVoiceRecorderDialogFragment.adapter
            registerOnPageChangeCallback(PageChangeCallback())
        }
        // Index 0 is the voice page and index 1 the text page, which is the index showTitle moves
        // to.
        adapter.submitList(listOf(ContentKind.VoiceContent, ContentKind.TextContent))
        // The view is set before the observers and the profile load start, so their results can
        // reach this dialog; onDestroyView clears it.
        presenter.view = this
        // Observing with viewLifecycleOwner stops delivery once the dialog's view is destroyed.
        presenter.player.lastAudio.observe(viewLifecycleOwner, Observer(RecordedListenersNotifier(presenter)))
        presenter.player.currentAudio.observe(viewLifecycleOwner, Observer(FinishedListenersNotifier(presenter)))
        // If the arguments or the key are missing, this is false, and showTitle takes the
        // text-page branch.
        presenter.isConverting = arguments?.getBoolean("keyPostNow") ?: false
        presenter.launch(presenter.dispatchers.ioDispatcher) { presenter.getProfile() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioController = AudioRecorder.getInstance()
        // The shared recorder is built without a context, and records nothing until it has one.
        audioController.context = context.applicationContext
        miinPlayer = PlayerController.getInstance(context).also {
            it.initialize()
            it.reset()
        }
        // Reading lazyRepository.value below builds the ResourceHelper right away, on the thread
        // running onAttach.
        val repositoryHolder = LazyRepositoryHolder(context)
        presenter = ProfileVoicePresenter(
            resUtils = repositoryHolder.lazyRepository.value,
            dispatchers = SourceFactory(),
            logger = CrashHandlerSingleton.getInstance().handler,
            profileRepository = ProfileRepository(
                UserProfileVoiceRepository(
                    ServiceFactory.MultipartApiFactory().create(ProfileApi::class.java),
                    ProfileSupport()
                ),
                AuthProviderHolder.factory.getInstance().authProvider
            ),
            profileSource = ProfileSourceImpl,
            player = PlayerController.getInstance(repositoryHolder.context)
        )
        loginNavigator = AppNavigatorHolder.getInstance().appNavigator.loginStarter
        recorderNavigator = AppNavigatorHolder.getInstance().appNavigator.searchNavigator
        adapter = PostItemAdapter(presenter)
        // Is null when the host does not implement Controls; the safe cast never throws.
        controlsListener = context as? Controls
    }

    override fun showSuccessMessage() {
        // Reports success once, then clears the callback so that the onDismiss run by dismiss()
        // cannot also report false.
        coroutineJob?.onDismissed(true)
        coroutineJob = null
        dismiss()
    }

    override fun showViews(views: List<View>) {
        views.forEach(focusableViews::add)
    }

    override fun showTitle(title: String) {
        // With keyPostNow set, profile data is uploaded on the IO dispatcher instead of showing
        // the text page; in both cases recording is stopped afterwards.
        if (presenter.isConverting) {
            presenter.launch(presenter.dispatchers.ioDispatcher) { UploadProfileDataCoroutine(presenter)() }
        } else {
            // The page switch runs on the main dispatcher because view changes must happen on the
            // main thread.
            CoroutineScope(Dispatchers.Main).launch { binding!!.viewPagerMain.currentItem = 1 }
        }
        navigateBack()
    }

    override fun showLoading() {
        dismiss()
    }

    override fun dismissDialog() {
        loginNavigator.start()
        requireActivity().finish()
    }

    override fun showProgress() {
        binding!!.loadingView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding!!.loadingView.visibility = View.GONE
    }

    override fun showError(code: Int) {
        showMessage(getString(R.string.error_unknown))
    }

    override fun showDialog(filePath: String, title: String) {
        // The result is posted to the activity's fragment manager under this key, so a listener
        // registered there gets the file path and the new introduction before the dialog closes.
        requireActivity().supportFragmentManager.setFragmentResult(
            "keyProfileVoiceRecorderDialogFragment",
            bundleOf(
                "record_file_path" to filePath,
                "newIntroduction" to title
            )
        )
        dismiss()
    }

    override fun onError() {
        // Asks for microphone permission through the parent's alert; if parentListener is null,
        // nothing is shown.
        parentListener?.showAlert(
            Alert(
                title = getString(R.string.need_permission_title),
                message = getString(R.string.permission_microphone),
                rightButton = AlertButton(
                    text = getString(R.string.forward),
                    action = {
                        val applicationContext = requireContext().applicationContext
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                            data = Uri.parse("package:${applicationContext.packageName}")
                            // The settings screen opens only if some activity resolves the intent;
                            // otherwise the button does nothing.
                            if (requireContext().applicationContext.packageManager.
                                queryIntentActivities(
                                    this,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                ).isNotEmpty()) {
                                // NEW_TASK is required because the activity is started from the
                                // application context, not from an activity.
                                applicationContext.startActivity(
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }
                        }
                    }
                ),
                leftButton = AlertButton(
                    text = getString(R.string.cancel),
                    action = DismissDialogAction
                )
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Order: the external listener first, then a non-success report unless showSuccessMessage
        // already cleared the callback, then recording stops.
        dismissListener?.onDismiss(dialog)
        coroutineJob?.onDismissed(false)
        audioController.stopRecording(ClearAudioCallback)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Unhooking the adapter and clearing presenter.view keeps the pager and the presenter from
        // holding or calling into the destroyed view.
        binding!!.viewPagerMain.adapter = null
        presenter.view = null
        super.onDestroyView()
    }

    override fun navigateBack() {
        audioController.stopRecording(ResetAudioCallback)
    }

    companion object {
        /**
         * Both stop callbacks ignore the string they receive, so stopping a recording hands
         * nothing back.
         */
        private object ResetAudioCallback : (String) -> Unit {
            override fun invoke(p1: String) {
            }
        }

        private object ClearAudioCallback : (String) -> Unit {
            override fun invoke(p1: String) {
            }
        }

        private object DismissDialogAction : (DialogInterface) -> Unit {
            override fun invoke(dialog: DialogInterface) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Inflates fragment_voice_recorder and binds its two required children, throwing if either one
     * is missing.
     */
    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PagerBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attach: Boolean
        ): PagerBinding {
            // The view is inflated unattached and added by hand when attach is true, so parent
            // must be non-null in that case.
            val view = inflater.inflate(R.layout.fragment_voice_recorder, parent, false)
            if (attach) parent!!.addView(view)
            // Id of the first required child that could not be found
            var missingId = R.id.loadingView
            // missingId moves forward with each successful lookup. For example, if loadingView is
            // found but the pager is not, the exception names viewPagerMain.
            val loadingView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.loadingView)
            if (loadingView != null) {
                missingId = R.id.viewPagerMain
                val viewPagerMain = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPagerMain)
                if (viewPagerMain != null) {
                    // The root is cast to ConstraintLayout, so the layout's root must be of that
                    // type.
                    return PagerBinding(view as ConstraintLayout, loadingView, viewPagerMain)
                }
            }
            val str = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $str")
        }
    }
}
