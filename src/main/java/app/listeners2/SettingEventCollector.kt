/*
 * Turns each settings event collected from a flow into a UI effect on the given fragment:
 * restarting the app, popping screens, showing dialogs, errors or loading, and telling other
 * screens to refresh. The nested callback carries the audio-verification dialog's outcome back to
 * the view model, and acts only on a positive dismissal.
 */
package app.listeners2

import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.miin.R
import app.setting.base.SettingEvent
import app.setting.base.launchVerifyFlow
import app.setting.base.updateAudioVerified
import app.ui.util.showMessageResourceInView
import app.navigation2.DismissCallback

class SettingEventCollector(
    private val fragment: SettingFragment
) : FlowCollector<SettingEvent> {
    override suspend fun emit(value: SettingEvent) {
        when (value) {
            is SettingEvent.Logout -> {
                // The launcher is started before the current activity finishes, so the activity
                // closes only after the next start has been requested.
                fragment.appLauncher.value.start()
                fragment.requireActivity().finish()
            }
            is SettingEvent.VerifyPhone -> {
                fragment.popper.popAll(fragment.parentFragmentManager)
            }
            is SettingEvent.VerifyAudio -> {
                // Audio verification opens a cancelable dialog whose dismissal result is handled
                // by PrivacyConfirmCallback.
                fragment.dialogNavigator.addDialog(
                    fragment.parentFragmentManager,
                    cancelable = true,
                    cb = PrivacyConfirmCallback(fragment)
                )
            }
            is SettingEvent.ShowError -> {
                fragment.showMessageResourceInView(value.stringResId, fragment.binding.returnArea)
            }
            is SettingEvent.ChangePrivateAccount -> {
                val title: String
                var content = ""

                // isPrivate is the current setting, so a private account is shown the public texts
                // and a public one the private texts.
                if (value.isPrivate) {
                    title = fragment.getString(R.string.setting_privacy_public_title)
                    content = fragment.getString(R.string.setting_privacy_public_content)
                } else {
                    title = fragment.getString(R.string.setting_privacy_private_title)
                    content = fragment.getString(R.string.setting_privacy_private_content)
                }

                SettingFragment.showConfirmDialog(fragment, title, content)
            }
            SettingEvent.RefreshTab -> {
                // An empty bundle is posted under this key on the activity's fragment manager, so
                // any listener registered there for the key is notified.
                val result = bundleOf()
                val key = "keyTranslateUpdateResult"
                fragment.requireActivity().supportFragmentManager.setFragmentResult(key, result)
            }
            SettingEvent.ResetMiniPlayer -> {
                fragment.playerService.reset()
            }
            SettingEvent.HideLoading -> {
                fragment.loading.setLoading(fragment.parentFragmentManager, false, null)
            }
            SettingEvent.ShowLoading -> {
                fragment.loading.setLoading(fragment.parentFragmentManager, true, null)
            }
        }
    }
    class PrivacyConfirmCallback(
        private val fragment: SettingFragment,
    ) : DismissCallback {
        override fun onDismissed(positive: Boolean) {
            // Audio is marked verified before the verify flow is launched again; any non-positive
            // dismissal leaves everything unchanged.
            if (!positive) return
            fragment.viewModel.updateAudioVerified(verified = true)
            fragment.viewModel.launchVerifyFlow()
        }
    }
}
