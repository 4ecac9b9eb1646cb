/*
 * Shows the notification settings list, loads it from NotificationSettingViewModel and sends
 * toggles back to it. The view model's uiState feeds the adapter, and its eventFlow drives login
 * redirects, messages and the loading dialog. Row clicks reach onSettingToggled through the
 * adapter, which holds this fragment as its listener.
 */
package app.notificationsetting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import player.ui.BindingFragment
import app.ui.LoadingController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation2.ClipStarter
import notification.setting.UiEvent
import notification.setting.NotificationSettingModel
import notification.setting.NotificationSettingViewModel
import notification.setting.SettingUiState
import settingbinding.FragmentNotificationSettingBinding
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResourceInView

class NotificationSettingFragment : BindingFragment<FragmentNotificationSettingBinding>(FragmentNotificationSettingBinding::inflate), NotificationSettingListener {
    private val viewModel: NotificationSettingViewModel by viewModel()
    private val pushNotificationService: ClipStarter by inject()
    private val globalDialogManager: LoadingController by inject()

    private val adapter by lazy {
        NotificationSettingAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Idle leaves the list untouched, and Success replaces it wholesale through submitList,
        // which diffs against the current list.
        collectLatestOnStarted(viewModel.uiState) {
            when (it) {
                SettingUiState.Idle -> {}
                is SettingUiState.Success -> adapter.submitList(it.settingList)
            }
        }

        collectLatestOnStarted(viewModel.eventFlow, ::handleEvent)

        binding.rvNotificationSetting.layoutManager =
            LinearLayoutManager(requireContext())
        binding.rvNotificationSetting.adapter = adapter
        // Removing the animator makes diff updates appear at once; otherwise an edited row would
        // animate as a removal and an insertion.
        binding.rvNotificationSetting.itemAnimator = null

        // The initial load is only triggered here, and its result comes back through uiState.
        viewModel.onNotificationSettingLoadRequested()

        binding.iconBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Adds the status bar height to the toolbar's inflated height, so a height of 56 with a 24
        // status bar becomes 80.
        binding.toolbar.updateLayoutParams<LinearLayout.LayoutParams> {
            height += this@NotificationSettingFragment.getStatusBarHeight()
        }
    }

    /**
     * Only pushActive is flipped, and enabled is left as is; the changed list returns later
     * through uiState.
     */
    override fun onSettingToggled(setting: NotificationSettingModel) {
        viewModel.onSettingValueUpdateRequested(
            setting.copy(pushActive = !setting.pushActive)
        )
    }

    private fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.NotLoggedIn -> {
                // When the user is not logged in, the code starts the ClipStarter flow and then
                // closes the whole hosting activity.
                pushNotificationService.start()
                requireActivity().finish()
            }

            is UiEvent.ShowMessage -> showMessageResourceInView(event.messageRes, view)

            // Loading is shown and hidden through the injected controller against
            // parentFragmentManager.
            UiEvent.HideLoading -> globalDialogManager.setLoading(parentFragmentManager, false, null)
            UiEvent.ShowLoading -> globalDialogManager.setLoading(parentFragmentManager, true, null)
            else -> Unit
        }
    }

    companion object
}
