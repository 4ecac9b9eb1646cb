/*
 * Runs a two-step phone verification dialog in which a non-swipeable ViewPager2 shows a
 * phone-entry page and a code-entry page, whose holders call back into this fragment as
 * PhoneLoginController. The fragment builds a Presenter in onViewCreated and acts as its
 * PhoneView, so presenter results arrive as show* calls that resubmit pages, move the pager or
 * post messages. Sending a number stores it on the presenter, checks a stored cool-down time and
 * starts SMS retrieval. A local broadcast receiver then passes the received code to the presenter
 * once. Success animates an overlay and posts a fragment result to the activity.
 */
package app.verify.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.ui.dialog.BindingDialogFragment
import verifyphone.data.PhoneDtoFactory
import app.home.list.FragmentResultDispatcher
import imageupload.ServiceFactory
import kotlinx.coroutines.launch
import app.navigation2.AppNavigatorHolder
import app.navigation2.ClipStarter
import coroutines.DispatcherProvider
import tw.welvivel.miin.R
import tw.welvivel.miin.verify_phone.databinding.DialogFragmentVerifyPhoneBinding
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessage
import app.ui.util.showMessageResourceInView
import app.utils.AuthProviderHolder
import app.utils.PreferenceStore
import verifyphone.data.SmsApi
import verifyphone.data.SmsRepository
import verifyphone.PhoneView
import verifyphone.Presenter
import verifyphone.resendPhone
import verifyphone.sendPhone
import verifyphone2.VerifyPhoneInteractor
import app.ui.listeners.MultiTypeClickListener

class VerifyPhoneFragment : BindingDialogFragment<DialogFragmentVerifyPhoneBinding>(InflateBinding),
    PhoneView, PhoneLoginController {

    /**
     * Set by observeCode and cleared after the first code the receiver delivers, so each callback
     * runs at most once.
     */
    var smsCallback: ((String) -> Unit)? = null
    /**
     * Built with this fragment as its controller, so page holders route their actions back here.
     */
    val adapter = PhoneCodeAdapter(this)
    /**
     * Assigned in onViewCreated; smsReceiver, verifyCode and every other presenter use need that
     * to have run first, or the lateinit access throws.
     */
    lateinit var presenter: Presenter
    var clipStarter: ClipStarter? = null

    val syncLock = SyncLock()
    /**
     * For a broadcast carrying a non-null SMS_MESSAGE extra, the receiver passes the code to the
     * pending callback and sends it to the presenter. It then unregisters itself, so it handles
     * nothing more until onResume or registerSmsReceiver registers it again.
     */
    val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.extras != null) {
                val code = intent.extras!!.getString(SMS_MESSAGE)
                if (code != null) {
                    smsCallback?.invoke(code)
                    smsCallback = null
                    presenter.sendVerifyCode(code)
                    context?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(this) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = Presenter(
            VerifyPhoneInteractor(
                SmsRepository(
                    ServiceFactory.MultipartApiFactory().create(SmsApi::class.java),
                    AuthProviderHolder.factory.getInstance().authProvider,
                    PhoneDtoFactory()
                )
            ),
            DispatcherProvider()
        )
        presenter.view = this
        binding.apply {
            // Pushes the toolbar below the status bar while keeping the layout's other margins.
            toolbar.layoutParams = (toolbar.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = getStatusBarHeight()
            }
            vpVerifyPhone.apply {
                // User swiping is turned off, so only code that sets currentItem moves between the
                // phone page (0) and the code page (1).
                offscreenPageLimit = 1
                isUserInputEnabled = false
                adapter = this@VerifyPhoneFragment.adapter
            }
            // Starts with one page per step; showPhoneLimitReached and canDismiss submit the same
            // two steps again later.
            val list = arrayOf(
                VerifyData(viewType = VerifyStep.Phone),
                VerifyData(viewType = VerifyStep.Code)
            ).asList()
            adapter.submitList(list)
            clGoldenV.setOnClickListener(MultiTypeClickListener(this, this@VerifyPhoneFragment, 5))
            iconClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Rebuilds the code item with phoneNumber set to presenter.phoneNumber, a space, and
     * presenter.verifyCode. Since verifyCode stores the country and the number there, "+886" and
     * "912345678" give "+886 912345678". ItemDiff sees the changed item and rebinds it, and the
     * switch to page 1 waits for the list commit callback.
     */
    override fun showPhoneLimitReached() {
        val list = arrayOf(
            VerifyData(viewType = VerifyStep.Phone),
            VerifyData(
                viewType = VerifyStep.Code,
                phoneNumber = presenter.phoneNumber.plus(" ${presenter.verifyCode}")
            )
        ).asList()
        adapter.submitList(list) {
            binding.vpVerifyPhone.currentItem = 1
        }
    }

    override fun showVerifyCodeFailed() {
        showMessageResourceInView(R.string.account_verification_verify_failed, view)
    }

    override fun showPhoneLimitError() {
        showMessageResourceInView(R.string.account_verification_too_many_request, view)
    }

    override fun showError() {
        showMessageResourceInView(R.string.error_unknown, view)
    }

    /**
     * Scales and fades the overlay's icon and text from zero to full size. It then posts
     * KEY_PHONE_VERIFIED with an empty bundle to the activity's fragment manager. When the
     * fragment is detached, activity is null and no result is posted. The now-visible overlay also
     * makes canDismiss return false.
     */
    override fun showVerifyCodeSent() {
        binding.apply {
            clGoldenV.visibility = View.VISIBLE
            ivGoldenV.apply {
                scaleX = 0f
                scaleY = 0f
                alpha = 0f
            }
            tvGoldenV.apply {
                scaleX = 0f
                scaleY = 0f
                alpha = 0f
            }
            ivGoldenV.animate().scaleX(1f).scaleY(1f).alpha(1f).start()
            tvGoldenV.animate().scaleX(1f).scaleY(1f).alpha(1f).start()
        }
        activity?.supportFragmentManager?.setFragmentResult(KEY_PHONE_VERIFIED, Bundle.EMPTY)
    }

    /**
     * Passes its argument straight to presenter.sendVerifyCode.
     */
    override fun showPhoneNumber(phoneNumber: String) {
        presenter.sendVerifyCode(phoneNumber)
    }

    /**
     * For country "886" or "+886", the number must be 9 to 10 characters and match the whole
     * regex, which needs one or more "9" or "09" units followed by eight digits. For example,
     * "0912345678" passes, while "091234567" fails because only seven digits follow "09". Other
     * countries use Android's Patterns.PHONE. A blank number always fails.
     */
    override fun isPhoneValid(country: String, phoneNumber: String): Boolean {
        return !phoneNumber.isBlank() && if (country == "886" || country == "+886") phoneNumber.length in 9..10 && phoneNumber.matches(
            "(0?9)+\\d{8}".toRegex()
        )
        else Patterns.PHONE.matcher(phoneNumber).matches()
    }

    /**
     * Only on the code page, and only before the success overlay appears, resubmits the two plain
     * steps, which drops any phone text in the code item, returns to page 0 and returns true.
     * Every other state returns false without changes.
     */
    override fun canDismiss(): Boolean {
        return if (binding.vpVerifyPhone.currentItem != 0 && binding.clGoldenV.visibility != View.VISIBLE) {
            val list = arrayOf(
                VerifyData(viewType = VerifyStep.Phone),
                VerifyData(viewType = VerifyStep.Code)
            ).asList()
            adapter.submitList(list)
            binding.vpVerifyPhone.currentItem = 0
            true
        } else false
    }

    /**
     * Asks Play services' SMS Retriever to start listening, logging on success and printing the
     * stack trace on failure. It then registers smsReceiver for the local action, using the
     * fragment's context when it is attached.
     */
    fun registerSmsReceiver() {
        val infoTask: Task<Void> = SmsRetriever.getClient(requireContext()).startSmsRetriever()
        infoTask.addOnSuccessListener(OnSuccessListener {
            Log.d("CodeActivity", "Sms listener started!")
        })
        infoTask.addOnFailureListener { e: Exception -> e.printStackTrace() }
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(smsReceiver, IntentFilter(SMS_RECEIVER_INTENT_FILTER))
        }
    }

    /**
     * Registers a listener for KEY_COUNTRY_RESULT on the child fragment manager before the picker
     * is shown, so the picker's result reaches callback. The current code is handed to the picker
     * through its arguments.
     */
    override fun requestCode(currentCode: String, callback: (code: String) -> Unit) {
        childFragmentManager.setFragmentResultListener(
            KEY_COUNTRY_RESULT,
            this,
            FragmentResultDispatcher(callback, 1)
        )
        CountryPickerDialog().apply {
            arguments = Bundle().apply { putString(KEY_CURRENT_CODE, currentCode) }
            showIfNotShown(this@VerifyPhoneFragment.childFragmentManager)
        }
    }

    /**
     * Shows the cool-down message; verifyCode triggers it while the stored limit time still lies
     * ahead.
     */
    override fun showLoading() {
        showMessageResourceInView(R.string.account_verification_cool_down, view)
    }

    /**
     * The country goes into presenter.phoneNumber and the number into presenter.verifyCode, which
     * showPhoneLimitReached later joins.
     */
    override fun verifyCode(country: String, number: String) {
        presenter.phoneNumber = country
        presenter.verifyCode = number
        // When no limit is stored, the default is the current time read here, so the later
        // comparison is false and the number is sent.
        val sendPhoneLimitTime = PreferenceStore.getLong(
            null,
            KEY_SEND_PHONE_LIMIT,
            System.currentTimeMillis()
        )
        // While a stored limit time is still in the future, the cool-down message is shown instead
        // of sending; SMS retrieval starts in both cases.
        if (System.currentTimeMillis() < sendPhoneLimitTime) {
            presenter.view?.showLoading()
        } else {
            // The send runs on the presenter's IO dispatcher, off the main thread.
            presenter.launch(presenter.scopeProvider.ioDispatcher) {
                presenter.sendPhone(country, number)
            }
        }
        registerSmsReceiver()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched on attach so showNotLoggedIn has the login starter ready.
        clipStarter = AppNavigatorHolder.getInstance().appNavigator.loginStarter
    }

    /**
     * Starts the login flow when a starter was found, then finishes the whole host activity, not
     * just this dialog.
     */
    override fun showNotLoggedIn() {
        clipStarter?.start()
        requireActivity().finish()
    }

    /**
     * Only stores the callback; smsReceiver runs it when a code arrives.
     */
    override fun observeCode(callback: (code: String) -> Unit) {
        smsCallback = callback
    }

    /**
     * Launches presenter.resendPhone with onResult on the IO dispatcher, then starts SMS retrieval
     * again for the new code.
     */
    override fun observeResendResult(onResult: (isSuccessful: Boolean) -> Unit) {
        presenter.launch(presenter.scopeProvider.ioDispatcher) {
            presenter.resendPhone(onResult)
        }
        registerSmsReceiver()
    }

    override fun showVerifyCodeLimitReached() {
        showMessage(getString(R.string.account_verification_too_many_request))
    }

    /**
     * Each access creates a new Handler bound to the main looper.
     */
    override val handler: Handler get() {
        return Handler(Looper.getMainLooper())
    }

    override fun onResume() {
        super.onResume()
        // Registers the receiver while the fragment is resumed. onPause removes it, so codes
        // broadcast while the fragment is paused are not handled here.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(smsReceiver, IntentFilter(SMS_RECEIVER_INTENT_FILTER))
        }
    }

    override fun onPause() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(smsReceiver)
        }
        super.onPause()
    }

    /**
     * Inflates the dialog layout for BindingDialogFragment and collects its required views into
     * the generated binding.
     */
    object InflateBinding : Function3<LayoutInflater, ViewGroup?, Boolean, DialogFragmentVerifyPhoneBinding> {
        override fun invoke(
            inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
        ): DialogFragmentVerifyPhoneBinding {
            val view = inflater.inflate(
                R.layout.dialog_fragment_verify_phone, container, false
            )
            // Inflates without attaching and adds the view by hand only when asked; if
            // attachToRoot is true and the container is null, this line throws.
            if (attachToRoot) container!!.addView(view)
            // Tracks the view that is looked up, for the error message.
            var id = R.id.clGoldenV
            // Each lookup runs only after the previous view was found, so the exception names the
            // first missing view.
            val clGoldenV = view.findViewById<ConstraintLayout>(R.id.clGoldenV)
            if (clGoldenV != null) {
                id = R.id.iconClose
                val iconClose =
                    view.findViewById<AppCompatImageView>(R.id.iconClose)
                if (iconClose != null) {
                    id = R.id.ivGoldenV
                    val ivGoldenV = view.findViewById<ImageView>(R.id.ivGoldenV)
                    if (ivGoldenV != null) {
                        id = R.id.toolbar
                        val toolbar = view.findViewById<ConstraintLayout>(R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.tvGoldenV
                            val tvGoldenV = view.findViewById<TextView>(R.id.tvGoldenV)
                            if (tvGoldenV != null) {
                                id = R.id.vpVerifyPhone
                                val vpVerifyPhone = view.findViewById<ViewPager2>(R.id.vpVerifyPhone)
                                if (vpVerifyPhone != null) {
                                    return DialogFragmentVerifyPhoneBinding(
                                        view as ConstraintLayout,
                                        clGoldenV,
                                        iconClose,
                                        ivGoldenV,
                                        toolbar,
                                        tvGoldenV,
                                        vpVerifyPhone
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is missing, with id holding that view's resource
            // ID.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
    }

    /**
     * SMS_MESSAGE and SMS_RECEIVER_INTENT_FILTER must match the extra and the action of the
     * broadcast that carries the code. KEY_SEND_PHONE_LIMIT holds a time in epoch milliseconds
     * that is compared with System.currentTimeMillis.
     */
    companion object {
        private const val SMS_MESSAGE = "SMS_MESSAGE"
        private const val SMS_RECEIVER_INTENT_FILTER = "SMS_RECEIVER_INTENT_FILTER"
        private const val KEY_PHONE_VERIFIED = "key_phone_verified"
        private const val KEY_COUNTRY_RESULT = "key_country_result"
        private const val KEY_CURRENT_CODE = "key_current_code"
        private const val KEY_SEND_PHONE_LIMIT = "KEY_SEND_PHONE_LIMIT"
    }
}
