/*
 * Runs the login screen, which offers Facebook and Google sign-in, shows an agreement line with
 * two clickable spans, and moves on to another screen when the view model says so. Google results
 * come back through activityResultLauncher and go to the view model as an ID token. Facebook
 * results reach onActivityResult and are handed to callbackManager, which passes them to the
 * FacebookLoginCallback registered on loginButton. The view model's events drive the loading view,
 * error messages and navigation, and each navigation event finishes this activity.
 */
package tw.welvivel.miin.login.app

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import app.errorhandling.BaseErrorActivity
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui.listeners3.ClickDispatcher
import app.ui.listeners3.FacebookLoginCallback
import app.ui.listeners3.MenuClickListener
import app.ui.listeners3.PrivacyPolicySpan
import app.ui.listeners3.TermsOfServiceSpan
import app.login.LoginEvent
import app.login.LoginViewModel
import app.login.onGoogleSignInResult
import app.login.onServerError
import app.navigation2.ContentStarter
import app.navigation2.NamedNavigator
import app.navigation2.PlaybackStarter
import app.navigation2.TrackStarter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.PreferenceStore
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient as SignInHelper
import com.google.android.gms.common.api.ApiException
import tw.welvivel.miin.R
import tw.welvivel.miin.login.databinding.ActivityLoginBinding
import app.ui.util.applySpan
import app.ui.util.collectLatestOnStarted
import app.ui.util.setAppLocale
import app.ui.util.showMessageResource
import app.ui.util.showSnackbarOrAlert

internal class LoginActivity :
    BaseErrorActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    companion object

    val viewModel: LoginViewModel by viewModel()

    val analytics: SignInHelper by inject()

    /**
     * Built in code rather than taken from the binding; its permissions and callback are set in
     * onCreate.
     */
    val loginButton by lazy { LoginButton(this) }

    private val callbackManager: CallbackManager by inject()

    private val homeNavigator: ContentStarter by inject()

    private val registerNavigator: PlaybackStarter by inject()

    private val dialogHelper: NamedNavigator by inject()

    private val mainNavigator: TrackStarter by inject()

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; a cancelled result or one without data is ignored without any message.
     */
    val activityResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // A failed sign-in task throws from getResult and shows the Google login failure.
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                // A null ID token is forwarded as an empty string rather than skipped.
                this.viewModel.onGoogleSignInResult(account.idToken.orEmpty())
            } catch (e: Exception) {
                showSnackbarOrAlert(getString(R.string.login_google_failed), binding.root)
            }
        }
    }

    fun showDialog(message: String) {
        dialogHelper.showNamed(supportFragmentManager, message)
    }

    /**
     * Runs the view model's handler inside viewModelScope, so that work is tied to the view
     * model's lifetime rather than to this activity's.
     */
    override fun onServerError() {
        viewModel.viewModelScope.launch {
            viewModel.onServerError()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook SDK only learns of its login result through this forwarding; without it the
        // registered callback would never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set locale as setting
        when (PreferenceStore.getInt(this, "key_app_language", 0)) {
            1 -> setAppLocale(
                Locale.TRADITIONAL_CHINESE
            )
            2 -> setAppLocale(
                Locale.ENGLISH
            )
            0 -> {
                setAppLocale(
                    Resources.getSystem().configuration.locale
                )
            }
        }

        ResourcesCompat.getFont(this, R.font.din).let {
            binding.welcome.setTypeface(it)
        }

        binding.facebookButton.setOnClickListener(ClickDispatcher(this, 0))
        loginButton.setPermissions("email", "public_profile")
        loginButton.registerCallback(
            callbackManager,
            FacebookLoginCallback(this)
        )
        binding.googleButton.setOnClickListener(MenuClickListener(this, 0))
        val terms = getString(R.string.agreement_prefix)
        val terms2 = getString(R.string.policy_terms_of_services)
        val and = getString(R.string.agreement_and)
        val privacy = getString(R.string.policy_privacy)
        // The offsets follow the same order as the concatenation below. For example, a
        // 10-character prefix, 5-character terms text and 5-character "and" give start1 = 10, end1
        // = 15, start2 = 20, and end2 = 20 plus the length of the privacy text.
        val start1 = terms.length
        val end1 = start1 + terms2.length
        val start2 = end1 + and.length
        val end2 = start2 + privacy.length
        val content = terms + terms2 + and + privacy
        val spannableStringBuilder = SpannableStringBuilder(content)
        val termsOfServiceSpan = TermsOfServiceSpan(
            this
        )
        val privacyPolicySpan = PrivacyPolicySpan(
            this
        )
        // Both spans get the same gray30 color and cover only their own slice, so the prefix and
        // the joining word stay plain text.
        applySpan(
            spannableStringBuilder,
            termsOfServiceSpan,
            start1,
            end1,
            ContextCompat.getColor(this, R.color.gray30)
        )
        applySpan(
            spannableStringBuilder,
            privacyPolicySpan,
            start2,
            end2,
            ContextCompat.getColor(this, R.color.gray30)
        )
        binding.termsOfService.setText(spannableStringBuilder)
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.termsOfService.movementMethod = LinkMovementMethod.getInstance()
        // Events are collected only while the activity is started, and a newer event cancels the
        // handling of the one before it.
        collectLatestOnStarted(viewModel.events) { event ->
            when (event) {
                LoginEvent.ShowLoading -> binding.loadingView.show()
                LoginEvent.HideLoading -> binding.loadingView.hide()
                LoginEvent.ShowUnknownError -> showMessageResource(R.string.error_unknown)
                // Each navigation branch starts its target and then finishes this activity, so
                // pressing back does not return to the login screen.
                LoginEvent.GotoOnboarding -> {
                    homeNavigator.start()
                    finish()
                }
                LoginEvent.LoginSuccess -> {
                    registerNavigator.start()
                    finish()
                }
                LoginEvent.GotoLogo -> {
                    mainNavigator.start()
                    finish()
                }
            }
        }
    }
}
