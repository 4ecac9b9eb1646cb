package app.listeners2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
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

    private val viewModel: SettingViewModel by viewModel()
    private val listener: NamedNavigator by inject()
    private val selector by inject<FragmentSelector>()
    private val fragmentRestorer by inject<FragmentRestorer>()
    private val itemNavigator by inject<ItemNavigator>()
    private val loading by inject<LoadingController>()
    private val dismisser by inject<FragmentDismisser>()
    private val followNavigator by inject<FollowListNavigator>()
    private val detacher by inject<FragmentDetacher>()
    private val dialogNavigator by inject<DialogNavigator>()
    private val popper by inject<ManagerPopper>()
    private val hider by inject<FragmentHider>()
    private val replacer by inject<FragmentReplacer>()
    private val closer by inject<FragmentCloser>()
    private val clipStarter by inject<ClipStarter>()

    /**
     * The player service is fetched on first use, not when the fragment is constructed.
     */
    private val playerService by lazy { PlayerController.getPlayerService(null) }

    // Version name taken from the fragment arguments
    private var version: String by Delegates.notNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectLatestOnStarted(
            viewModel.state,
            SettingUserStateCollector(this)
        )

        collectLatestOnStarted(
            viewModel.events,
            SettingEventCollector(this)
        )

        binding.iconBack.setOnClickListener {
            // Back selects the ME tab instead of popping a back stack.
            selector.select(ITEM_INDEX_ME)
        }

        binding.llPrivateAccount.setOnClickListener {
            // Each toggle reads the current state at click time and sends a copy of the whole user
            // with one flag flipped. Taps before the user has loaded (currentUser is null) do
            // nothing.
            viewModel.state.value.currentUser?.let { user ->
                val newUser = user.copy(showPrivated = !user.showPrivated)
                viewModel.modifyUser(newUser)
            }
        }

        binding.tvDarkMode.setOnClickListener {
            viewModel.state.value.currentUser?.let { user ->
                viewModel.modifyUser(user.copy(darkMode = !user.darkMode))
            }
        }

        binding.tvAppFontSize.setOnClickListener {
            val direction = SettingFragmentDirections.actionFontSetting()
            // Every navigation from this page passes SETTING_PAGE as its source.
            listener.navigate(direction, SETTING_PAGE)
        }

        binding.tvAppLanguage.setOnClickListener {
            val direction = SettingFragmentDirections.actionSelectLanguage(true)
            listener.navigate(direction, SETTING_PAGE)
        }

        binding.llAutoTranslate.setOnClickListener {
            viewModel.state.value.currentUser?.let { user ->
                viewModel.modifyUser(user.copy(translate = !user.translate))
            }
        }

        binding.llFollowerRequestList.setOnClickListener {
            val direction = SettingFragmentDirections.actionNavigateFollowerRequest()
            listener.navigate(direction, SETTING_PAGE)
        }

        binding.tvFollowerList.setOnClickListener {
            val direction = SettingFragmentDirections.actionFollowerList()
            listener.navigate(direction, SETTING_PAGE)
        }

        binding.tvFollowingList.setOnClickListener {
            val direction = SettingFragmentDirections.actionFollowingList()
            listener.navigate(direction, SETTING_PAGE)
        }

        binding.tvBlockList.setOnClickListener {
            val direction = SettingFragmentDirections.actionBlockList()
            listener.navigate(direction, SETTING_PAGE)
        }

        binding.tvFeedback.setOnClickListener {
            val feedbackUrl = "https://support.example/servicedesk/customer/portals"
            val communityUrl = "https://community.example/channels/general"

            // The two URLs fill the string's placeholders in this order, feedback first and
            // community second, so they must match the resource's argument order.
            val formattedMessage = getString(R.string.message_help_need, feedbackUrl, communityUrl).formatHtml()
            Alert(
                title = getString(R.string.setting_feedback),
                message = formattedMessage
            ).also {
                // If there is no permissionHost, the alert is silently not shown.
                permissionHost?.showAlert(it)
            }
        }

        binding.tvPushNotification.setOnClickListener {
            viewModel.state.value.currentUser?.let { user ->
                val newUser = user.copy(receiveNotification = !user.receiveNotification)
                viewModel.modifyUser(newUser)
            }
        }

        binding.tvTermOfService.setOnClickListener {
            "https://docs.example/terms-of-service"
                .browse(requireContext())
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            listener.navigate(SettingFragmentDirections.actionPrivacyPolicy(), SETTING_PAGE)
        }

        binding.tvDeleteAccount.setOnClickListener {
            val direction =
                SettingFragmentDirections.actionDeleteAccountConfirmFragment()
            listener.navigate(direction, SETTING_PAGE)
        }

        binding.tvLogout.setOnClickListener {
            // Logout only happens after the user confirms this dialog.
            showConfirmDialog(
                this,
                getString(R.string.setting_confirm_logout),
                getString(R.string.setting_confirm_logout_message)
            )
        }

        binding.tvMiinTutorial.setOnClickListener {
            "https://video.example/watch?v=tutorial".browse(requireContext())
        }

        // Only the first load shows the loading controller. Swipe refresh and page resume reload
        // without it.
        viewModel.getSettingPage(isVisible = true)
        // A missing "keyVersionName" argument falls back to an empty string, so the version line
        // then shows no version. This must run before the text is set below, because reading a
        // Delegates.notNull property before it is assigned throws.
        version = requireArguments().getString("keyVersionName") ?: ""
        // Extend the toolbar by the status bar height
        binding.toolbar.apply {
            updateLayoutParams<LinearLayout.LayoutParams> {
                // Adds the status bar inset to the toolbar so its content sits below the status
                // bar. This only works if the layout gives the toolbar a fixed height:
                // WRAP_CONTENT and MATCH_PARENT are negative constants, so adding to them gives a
                // wrong height.
                height += getStatusBarHeight()
            }
        }
        binding.tvVersion.text = getString(R.string.setting_version, version)
    }

    fun stopUploadService() {
        // Does nothing unless the fragment is attached to an AppCompatActivity. Stopping is
        // requested through startService with an action, so UploadService itself handles the stop.
        val context = activity as? AppCompatActivity
        if (context != null) {
            val intent = Intent(context, UploadService::class.java)
            intent.action = "stop_foreground_action"
            context.startService(intent)
        }
    }

    override fun statusBarColor(): Int = R.color.gray10

    override fun onSwipeRefresh() {
        viewModel.getSettingPage(isVisible = false)
    }

    override fun onPageResumed() {
        viewModel.getSettingPage(isVisible = false)
    }

    companion object {

        @JvmStatic
        fun showConfirmDialog(fragment: SettingFragment, title: String, message: String) {
            // Confirm runs DialogActionListener with this fragment, and cancel only closes the
            // dialog. No alert appears without a permissionHost.
            fragment.permissionHost?.showAlert(
                alert = Alert(
                    title = title,
                    message = message,
                    positiveButton = AlertButton(
                        searchLabel = fragment.getString(R.string.confirm),
                        action =
                            DialogActionListener(
                                fragment
                            )
                    ),
                    negativeButton = AlertButton(
                        searchLabel = fragment.getString(R.string.cancel),
                        action = DialogCloseListener
                    )
                )
            )
        }
    }
}
