/*
 * Decides where the app goes at launch. It applies the saved language, builds a LogoPresenter over
 * a Retrofit-backed repository chain, creates a Google sign-in client, and then attaches itself as
 * the presenter's LogoView before asking for the settings status. The presenter answers through
 * the view methods: hideLoading opens home, navigateToLogin opens login, and the error, no-network
 * and update methods show dialogs whose buttons ask for the status again. onDestroy detaches the
 * view and cancels the presenter's job.
 */
package tw.welvivel.miin.logo.app

import android.content.res.Resources
import android.os.Bundle
import app.errorhandling.ErrorConverter
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import coroutines.DispatcherProvider
import app.crashreport.CrashHandlerSingleton
import logo.data.LogoApi
import logo.data.LogoRepository
import logo.data.LogoRepositoryWithErrorHandling
import logo.data.UserStatusMapperImpl
import app.logo.LogoInteractor
import app.errorhandling.BaseErrorActivity
import app.ui.util.setAppLocale
import app.ui.util.showAlertDialog
import logo.LogoPresenter
import logo.LogoView
import app.model2.ResponseError
import app.navigation2.AppNavigatorHolder
import app.navigation2.ClipStarter
import app.navigation2.NamedNavigator
import app.navigation2.PlaybackStarter
import network.ApiFactory
import retrofit2.Retrofit
import tw.welvivel.miin.R
import tw.welvivel.miin.databinding.ActivityLogoBinding
import app.ui.Alert
import app.ui.AlertButton
import app.utils.AuthProviderHolder
import app.utils.BuildFlag
import app.utils.BuildFlagImpl
import app.utils.ConnectivityHolder
import app.utils.PreferenceStore
import app.utils.SessionCleanerImpl
import java.util.Locale
import java.util.Objects

class LogoActivity : BaseErrorActivity<ActivityLogoBinding>(ActivityLogoBinding::inflate), LogoView {

    /**
     * Assigned in onCreate before any load starts. The view callbacks below read its repository,
     * view and job.
     */
    lateinit var presenter: LogoPresenter

    /**
     * Passed together with loginManager to the repository's signOut in navigateToHome.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    lateinit var loginManager: LoginManager

    /**
     * navigateToLogin starts this, hideLoading starts homeNavigator, and the update dialog's
     * details button opens webViewNavigator.
     */
    lateinit var loginNavigator: ClipStarter

    lateinit var homeNavigator: PlaybackStarter

    lateinit var webViewNavigator: NamedNavigator

    /**
     * Set by showMaintenance. While it is true, every onResume asks the presenter for the settings
     * status again.
     */
    private var pendingRefresh = false

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved choice defaults to 0 when missing. 0 follows the system locale, 1 is
        // Traditional Chinese and 2 is English. Any other value leaves the locale unchanged.
        when (PreferenceStore.getInt(this, "key_app_language", 0)) {
            0 -> {
                setAppLocale(Resources.getSystem().configuration.locale)
            }
            1 -> {
                setAppLocale(Locale.TRADITIONAL_CHINESE)
            }
            2 -> {
                setAppLocale(Locale.ENGLISH)
            }
        }

        // Local lazy delegates. Retrofit is fetched from ApiFactory on first use, which is the
        // create call just below, with no locking because only this thread reads it.
        val retrofit: Retrofit by lazy(LazyThreadSafetyMode.NONE) { ApiFactory.retrofit }
        val buildFlags: BuildFlag by lazy { BuildFlagImpl() }

        val logoApi = retrofit.create(
            LogoApi::class.java,
        )

        // LogoApi calls go through LogoRepository. The error-handling layer turns error bodies
        // into ResponseError with Retrofit's body converter. The interactor adds the auth
        // provider, and the presenter gets dispatchers, a connectivity checker and a crash
        // handler.
        presenter = LogoPresenter(
            LogoInteractor(
                LogoRepositoryWithErrorHandling(
                    LogoRepository(
                        logoApi,
                        UserStatusMapperImpl(),
                        SessionCleanerImpl()
                    ),
                    ErrorConverter(retrofit.responseBodyConverter<ResponseError>(ResponseError::class.java, arrayOf<Annotation>()))
                ),

                AuthProviderHolder.factory.getInstance().authProvider
            ),
            DispatcherProvider(),
            ConnectivityHolder.holder.getInstance(this).checker,
            CrashHandlerSingleton.getInstance().handler,
        )
        loginNavigator = AppNavigatorHolder.getInstance().appNavigator.loginStarter
        homeNavigator = AppNavigatorHolder.getInstance().appNavigator.archiveNavigator
        webViewNavigator = AppNavigatorHolder.getInstance().appNavigator.namedNavigator

        // initialize google sign in client
        val options = GoogleSignInOptions.F
        // Every setting of options is copied into a local and its scopes into a mutable set. They
        // are passed on to the new GoogleSignInOptions below, except the scope list and the client
        // id, which replace the originals.
        val scopeSet: MutableSet<Scope> = HashSet()

        Objects.requireNonNull(options, "null reference")
        scopeSet.addAll(options.b)
        val serverAuthCodeRequested = options.y
        val forceCodeForRefreshToken = options.z
        val serverClientId = options.A
        val account = options.w
        val hostedDomain = options.B
        val extensions = GoogleSignInOptions.U0(options.C)
        val logSessionId = options.D

        buildFlags.isEnabled

        val clientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

        // checkNotEmpty throws on an empty id. checkArgument throws IllegalArgumentException when
        // options already carries a different server client id; a null or equal id passes.
        Preconditions.checkNotEmpty(clientId)
        Preconditions.checkArgument(
            serverClientId == null
                    || serverClientId == clientId,
            "two different server client ids provided"
        )
        scopeSet.add(GoogleSignInOptions.G)
        if (scopeSet.contains(GoogleSignInOptions.J)) {
            val scope: Scope = GoogleSignInOptions.I
            if (scopeSet.contains(scope)) {
                scopeSet.remove(scope)
            }
        }
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.H)
        }

        // The positional arguments take the copied values, the new scope list and clientId.
        googleSignInClient = GoogleSignIn.getClient(
            this,
            GoogleSignInOptions(
                3,
                ArrayList(scopeSet),
                account,
                true,
                serverAuthCodeRequested,
                forceCodeForRefreshToken,
                clientId,
                hostedDomain,
                extensions,
                logSessionId,
            )
        )

        loginManager = LoginManager.getInstance()
        // The view must be attached before the first load so the presenter's answer can reach this
        // activity. migrateToImmersiveCard is called after that load has been started.
        presenter.view = this
        presenter.loadSettingsStatus(false)

        presenter.migrateToImmersiveCard()
    }

    override fun onDestroy() {
        // The activity is detached from the presenter and the presenter's job is cancelled before
        // super.onDestroy runs.
        presenter.view = null
        presenter.job.cancel(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The first load starts in onCreate. Later loads here happen only after showMaintenance
        // has set the flag.
        if(pendingRefresh) {
            presenter.loadSettingsStatus(false)
        }
    }

    override fun navigateToHome() {
        // Signs out of Google and the LoginManager through the repository, then goes to login
        // through presenter.view, which is this activity while it is attached.
        presenter.repository.signOut(googleSignInClient, loginManager)
        presenter.view?.navigateToLogin()
    }

    override fun navigateToLogin() {
        // finish removes this screen, so pressing back does not return to it.
        loginNavigator.start()
        finish()
    }

    /**
     * Retry asks for the status again with false, as onCreate does.
     */
    override fun showError() {
        showAlertDialog(
            Alert(
                title = getString(R.string.error_server_maintaenance_unknown_error_title),
                message = getString(R.string.error_server_maintaenance_unknown_error_message),
                rightButton = AlertButton(
                    text = getString(R.string.retry)
                ) {
                    presenter.loadSettingsStatus(false)
                }
            )
        )
    }

    override fun showMaintenance() {
        pendingRefresh = true
    }

    override fun showNoNetwork() {
        showAlertDialog(
            Alert(
                title = getString(R.string.error_server_maintenance_no_network_error_title),
                message = getString(R.string.error_server_maintenance_no_network_error_message),
                rightButton = AlertButton(
                    text = getString(R.string.retry)
                ) {
                    presenter.loadSettingsStatus(false)
                }
            )
        )
    }

    /**
     * Details registers a KeyDismissResult listener, tied to this activity's lifecycle, before it
     * opens the page, so the page's dismiss result triggers a reload. Leave finishes the activity,
     * and dismissing the dialog also reloads. Every reload from this dialog passes true, while the
     * others pass false.
     */
    override fun showUpdateDialog(webUrl: String) {
        showAlertDialog(
            Alert(
                title = getString(R.string.error_server_maintenance_error_title),
                message = getString(R.string.error_server_maintenance_error_message),
                neutralButton = AlertButton(
                    text = getString(R.string.details)
                ) {
                    supportFragmentManager.setFragmentResultListener(
                        "KeyDismissResult",
                        this@LogoActivity,
                    ) { _, _ -> presenter.loadSettingsStatus(true) }
                    webViewNavigator.showNamed(supportFragmentManager, webUrl)
                },
                rightButton = AlertButton(
                    text = getString(R.string.leave)
                ) {
                    finish()
                },
                dismissCallback = {
                    presenter.loadSettingsStatus(true)
                }
            )
        )
    }

    /**
     * Loading is done, so this opens home through homeNavigator and closes the logo screen.
     */
    override fun hideLoading() {
        homeNavigator.start()
        finish()
    }
}
