/*
 * Builds the settings screen: it renders view-model state, reacts to one-off view-model events,
 * and wires each row's click to an injected navigator, a view-model action or an external intent.
 * State and events each go to a collector object that receives this fragment. Logout is confirmed
 * first, then stops the upload service and the player before the logout coroutine starts. The
 * first page load passes isVisible = true, and later refresh and lifecycle callbacks pass false.
 */
package app.listeners2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import android.net.Uri
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import app.setting.base.launchSwitchPrivateFlow
import app.setting.base.logout
import app.setting.base.switchAutoTranslate
import kotlinx.coroutines.launch
import app.navigation2.ClipStarter
import app.navigation2.DialogNavigator
import app.navigation2.FollowListNavigator
import app.navigation2.FragmentCloser
import app.navigation2.FragmentDetacher
import app.navigation2.FragmentDismisser
import app.navigation2.FragmentHider
import app.navigation2.FragmentReplacer
import app.navigation2.FragmentRestorer
import app.navigation2.FragmentSelector
import app.navigation2.ItemNavigator
import app.navigation2.ManagerPopper
import app.navigation2.NamedNavigator
import app.navigation2.TrackStarter
import app.setting.base.SettingViewModel
import app.ui.Alert
import app.ui.AlertButton
import app.ui.LoadingController
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import databinding.FragmentSettingPageBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.upload.UploadService
import kotlin.properties.Delegates

class SettingFragment :
    BindingFragment<FragmentSettingPageBinding>(FragmentSettingPageBinding::inflate) {

    /**
     * Members left public or internal here, rather than private, can be reached by the collector,
     * listener and dialog classes that are handed this fragment.
     */
    val viewModel: SettingViewModel by viewModel()
    private val listener: NamedNavigator by inject()
    private val selector by inject<FragmentSelector>()
    private val fragmentRestorer by inject<FragmentRestorer>()
    private val itemNavigator by inject<ItemNavigator>()
    internal val loading by inject<LoadingController>()
    val dismisser by inject<FragmentDismisser>()
    private val followNavigator by inject<FollowListNavigator>()
    private val detacher by inject<FragmentDetacher>()
    internal val dialogNavigator by inject<DialogNavigator>()
    internal val popper by inject<ManagerPopper>()
    val hider by inject<FragmentHider>()
    /**
     * Kept as a raw Lazy, so the replacer is resolved only when .value is first read inside the
     * language-row click.
     */
    @JvmField val fragmentReplacer: Lazy<FragmentReplacer> = inject()
    private val closer by inject<FragmentCloser>()
    internal val clipStarter by inject<ClipStarter>()
    /** The launcher (LogoActivity), where the app starts again after logout or account deletion. */
    @JvmField val appLauncher: Lazy<TrackStarter> = inject()

    /**
     * Resolved on first access, which in this class is the logout confirm button.
     */
    internal val playerService by lazy { PlayerController.getInstance(null) }

    // Version name taken from the fragment arguments
    private var version: String by Delegates.notNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted state is passed to a new SettingUserStateCollector bound to this fragment,
        // so rendering logic lives outside this method.
        collectLatestOnStarted(
            viewModel.state,
            SettingUserStateCollector(this)::emit
        )

        // Events go to a separate collector from state, so one-off events are not mixed into
        // rendering.
        collectLatestOnStarted(
            viewModel.events,
            SettingEventCollector(this)::emit
        )

        binding.iconBack.setOnClickListener {
            // The immediate pop runs the fragment transaction synchronously instead of scheduling
            // it.
            parentFragmentManager.popBackStackImmediate()
        }

        binding.llPrivateAccount.setOnClickListener {
            // Asks for confirmation first; the dialog's confirm button switches the state.
            viewModel.launchSwitchPrivateFlow()
        }

        binding.tvDarkMode.setOnClickListener {
            hider.hideDialog(parentFragmentManager, this)
        }

        binding.tvAppFontSize.setOnClickListener {
            closer.close(parentFragmentManager, this)
        }

        binding.tvAppLanguage.setOnClickListener {
            fragmentReplacer.value.replace(parentFragmentManager, this)
        }

        binding.llAutoTranslate.setOnClickListener {
            // The launch uses viewModelScope, so the toggle outlives this view if the user leaves
            // mid-request.
            viewModel.viewModelScope.launch { viewModel.switchAutoTranslate() }
        }

        binding.llFollowerRequestList.setOnClickListener {
            // This row and the next open the same navigator and differ only in the FollowType
            // passed, Reviewing versus Following.
            followNavigator.open(parentFragmentManager, this, FollowListNavigator.FollowType.Reviewing)
        }

        binding.tvFollowerList.setOnClickListener {
            followNavigator.open(parentFragmentManager, this, FollowListNavigator.FollowType.Following)
        }

        binding.tvFollowingList.setOnClickListener {
            detacher.detach(parentFragmentManager, this)
        }

        binding.tvBlockList.setOnClickListener {
            fragmentRestorer.restore(parentFragmentManager, this)
        }

        binding.tvFeedback.setOnClickListener {
            selector.select(parentFragmentManager, this)
        }

        binding.tvPushNotification.setOnClickListener {
            dismisser.dismissAll(parentFragmentManager, this)
        }

        binding.tvTermOfService.setOnClickListener {
            // ACTION_VIEW hands the address to whichever installed app resolves it, usually a
            // browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/terms-of-service")))
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            (activity as? AppCompatActivity)?.let {
                listener.showNamed(it.supportFragmentManager, getString(R.string.url_privacy_policy))
            }
        }

        // Deletion only happens after the user confirms the dialog this listener shows.
        binding.tvDeleteAccount.setOnClickListener(ConfirmClickListener(this, 0))

        binding.tvLogout.setOnClickListener {
            // With no monitor there is no dialog, so logout cannot be reached from this row.
            monitor?.showAlert(
                Alert(
                    title = getString(R.string.setting_confirm_logout),
                    message = getString(R.string.setting_confirm_logout_message),
                    rightButton = AlertButton(getString(R.string.confirm)) {
                        // These two stops run synchronously on the main thread before the logout
                        // coroutine is launched.
                        stopUploadService()
                        playerService.stop()
                        viewModel.viewModelScope.launch { viewModel.logout() }
                    },
                    leftButton = AlertButton(getString(R.string.cancel), DialogCloseListener)
                )
            )
        }

        binding.tvMiinTutorial.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example/watch?v=tutorial")))
        }

        // This is the only call that passes isVisible = true. Every refresh after the first load
        // passes false.
        viewModel.getSettingPage(isVisible = true)
        // requireArguments throws if the fragment was created without an arguments bundle. A
        // missing key falls back to an empty string, so the version line still renders.
        version = requireArguments().getString("keyVersionName") ?: ""
        // Extend the toolbar by the status bar height
        binding.toolbar.apply {
            updateLayoutParams<LinearLayout.LayoutParams> {
                // The status-bar height is added to the toolbar's existing height. For example, a
                // 168 px toolbar with a 72 px status bar becomes 240 px. This runs once per
                // created view.
                height += getStatusBarHeight()
            }
        }
        // The version is formatted into a string resource, so its position in the text is set by
        // the localized format.
        binding.tvVersion.text = getString(R.string.setting_version, version)
    }

    /**
     * Sends a stop action to UploadService through startService, which delivers it to the
     * already-running service's onStartCommand. With no AppCompatActivity host, nothing is sent.
     */
    fun stopUploadService() {
        val context = activity as? AppCompatActivity
        if (context != null) {
            val intent = Intent(context, UploadService::class.java)
            intent.action = "stop_foreground_action"
            context.startService(intent)
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun statusBarColor(): Int = R.color.gray10

    /**
     * This refresh and the two lifecycle hooks below reload the page with isVisible = false.
     */
    override fun onRefresh2() {
        viewModel.getSettingPage(isVisible = false)
    }

    override fun onResumed() {
        viewModel.getSettingPage(isVisible = false)
    }

    override fun onStart3() {
        viewModel.getSettingPage(isVisible = false)
    }

    companion object {

        /**
         * JvmStatic exposes this as a plain static method for Java callers. Confirm runs
         * DialogActionListener bound to the given fragment, and cancel only closes the dialog.
         * With no monitor, nothing is shown.
         */
        @JvmStatic
        fun showConfirmDialog(fragment: SettingFragment, title: String, message: String) {
            fragment.monitor?.showAlert(
                alert = Alert(
                    title = title,
                    message = message,
                    rightButton = AlertButton(
                        text = fragment.getString(R.string.confirm),
                        action =
                            DialogActionListener(
                                fragment
                            )
                    ),
                    leftButton = AlertButton(
                        text = fragment.getString(R.string.cancel),
                        action = DialogCloseListener
                    )
                )
            )
        }
    }
}
