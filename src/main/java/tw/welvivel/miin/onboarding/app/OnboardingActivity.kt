/*
 * Hosts the onboarding screens in one container and drives them from events emitted by the shared
 * onboarding view model. On creation it applies the saved app language, routes back presses to the
 * view model, and shows the username screen on first launch only. After that, each event either
 * swaps the fragment, shows loading or an error message, asks before leaving, or starts another
 * screen and finishes this one. A successful registration leads to the tutorial, and a finished
 * tutorial leads to the ready screen. The fragments call the same view model, so their actions
 * come back here as events.
 */
package tw.welvivel.miin.onboarding.app

import app.ui.Alert
import app.ui.AlertButton
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.commit
import app.errorhandling.BackPressHandler
import app.errorhandling.BaseErrorActivity
import app.navigation2.PlaybackStarter
import app.navigation2.TrackStarter
import onboarding.FinishOnboardingListener
import onboarding.OnboardingDismissListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.PreferenceStore
import tw.welvivel.miin.R
import tw.welvivel.miin.onboarding.databinding.ActivityOnboardingBinding
import app.ui.util.collectLatestOnStarted
import app.ui.util.setAppLocale
import app.ui.util.showAlertDialog
import app.ui.util.showMessageResource
import app.ui.util.showSnackbarOrAlert
import onboarding2.OnboardingState
import onboarding2.OnboardingViewModel
import java.util.Locale

class OnboardingActivity : BaseErrorActivity<ActivityOnboardingBinding>(
    ActivityOnboardingBinding::inflate
) {

    private val viewModel: OnboardingViewModel by viewModel()
    val loginNavigator: TrackStarter by inject()
    private val homeNavigator: PlaybackStarter by inject()

    /**
     * Server errors reported to the base activity are handed to the view model instead of being
     * handled here.
     */
    override fun onServerError() {
        viewModel.onServerError()
    }

    override fun onConfigurationChanged(
        newConfig: Configuration
    ) {
        super.onConfigurationChanged(newConfig)
        // Only the first visible fragment is rebuilt; if no fragment is visible, the method does
        // nothing.
        val currentFragment = supportFragmentManager.fragments.find { it.isVisible }
        if (currentFragment != null) {
            // Detach and re-attach the fragment so its view is rebuilt for the new configuration
            supportFragmentManager.beginTransaction()
                .detach(currentFragment)
                .commitNow()
            // commitNow runs each transaction at once, so the detach is complete before the attach
            // starts.
            supportFragmentManager.beginTransaction()
                .attach(currentFragment)
                .commitNow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A stored 0, or a missing key, follows the system locale, 1 picks Traditional Chinese and
        // 2 picks English; any other value leaves the locale unchanged.
        when (PreferenceStore.getInt(this, "key_app_language", 0)) {
            0 -> setAppLocale(Resources.getSystem().configuration.locale)
            1 -> setAppLocale(Locale.TRADITIONAL_CHINESE)
            2 -> {
                val locale =
                    Locale.ENGLISH
                setAppLocale(locale)
            }

        }

        // Back presses are forwarded to the view model
        val onBack: () -> Unit = { viewModel.onBackPressed() }
        // Removing the handler kept in the inherited backPressHandler first means only one
        // callback from this activity stays registered with the dispatcher.
        backPressHandler?.remove()
        val handler = BackPressHandler(onBack, this)
        backPressHandler = handler
        onBackPressedDispatcher.addCallback(this, handler)

        // On recreation the fragment manager restores the current screen, and replacing it here
        // would throw the user back to the username step.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.container, GenerateAccountFragment.newInstance())
            }
        }

        collectLatestOnStarted(viewModel.eventFlow) { event ->
            when (event) {
                OnboardingState.HideLoading -> binding.loadingView.hide()
                OnboardingState.ShowLoading -> {
                    // Show loading & hide keyboard
                    binding.loadingView.show()
                    val imm =
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    // The safe cast yields null if the service is unavailable, and then only the
                    // loading view is shown.
                    if (imm != null) {
                        window?.let {
                            imm.hideSoftInputFromWindow(it.decorView.windowToken, 0)
                        }
                    }

                }
                OnboardingState.TutorialComplete -> {
                    supportFragmentManager.commit {
                        replace(R.id.container, ReadyFragment.newInstance())
                    }
                }
                OnboardingState.GoHome -> {
                    // Navigate to home
                    homeNavigator.start()
                    // Finishing right after starting the next screen takes onboarding off the back
                    // stack, so Back does not return to it.
                    finish()
                }
                OnboardingState.NetworkError ->
                    showMessageResource(R.string.error_no_network)

                is OnboardingState.RegisterSuccess -> {
                    // navigate to tutorial
                    supportFragmentManager.commit {
                        replace(R.id.container, TutorialFragment.newInstance())
                    }
                }
                is OnboardingState.UsernameTooLong -> {
                    // The event carries the maximum length, which fills the placeholder in the
                    // message.
                    showSnackbarOrAlert(
                        getString(
                            R.string.onboarding_error_username_too_long,
                            event.maxLength
                        ),
                        null
                    )
                }

                OnboardingState.EmptyUsername ->
                    showMessageResource(R.string.onboarding_error_empty_username)

                OnboardingState.InvalidUsername -> {
                    showMessageResource(R.string.onboarding_error_invalid_username)
                }
                OnboardingState.UnknownError -> {
                    showMessageResource(R.string.error_unknown)
                }
                OnboardingState.ShowLeaveAlert -> {
                    // Confirm hands this activity to FinishOnboardingListener, while cancel uses
                    // the shared OnboardingDismissListener object.
                    showAlertDialog(
                        Alert(
                            getString(R.string.are_you_sure),
                            getString(R.string.onboarding_leaving_alert),
                            AlertButton(
                                getString(R.string.confirm),
                                FinishOnboardingListener(this)
                            ),
                            AlertButton(
                                getString(R.string.cancel),
                                OnboardingDismissListener
                            )
                        )
                    )
                }
                OnboardingState.GotoLogo -> {
                    loginNavigator.start()
                    finish()
                }
            }
        }
    }

    companion object {

    }
}
