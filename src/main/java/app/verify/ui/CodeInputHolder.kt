/*
 * Runs a six-field verification code entry. Typing one character moves focus to the next field,
 * and pressing delete in an empty field moves focus back. The submit button is enabled only when
 * the trimmed fields join to six characters. Codes passed to controller.observeCode fill the
 * fields in order. A runnable reposted on the controller's handler every 500 ms redraws the hint
 * from a stored time limit, showing cooldown text, a clickable resend link, or a final hint once
 * resendCount reaches 0. bind must run first, because updateHintText returns false while
 * currentData is null.
 */
package app.verify.ui

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import tw.welvivel.miin.R
import tw.welvivel.miin.verify_phone.databinding.CodeViewHolderBinding
import app.utils.PreferenceStore

class CodeInputHolder(private val binding: CodeViewHolderBinding, val controller: PhoneLoginController) :
    BindingViewHolder(binding) {

    /**
     * Set by bind. Its phoneNumber goes into the hint, and while it is null the countdown stops at
     * the first tick.
     */
    private var currentData: VerifyData? = null

    /**
     * The order gives each field its index, which the focus moves and the observeCode filling both
     * rely on.
     */
    val codeFields = listOf(
        binding.code1,
        binding.code2,
        binding.code3,
        binding.code4,
        binding.code5,
        binding.code6
    )

    /**
     * Counts the resend links left. Each successful resend lowers it by one, and at 0 the hint
     * changes to verify_code_hint with no link.
     */
    private var resendCount = 2

    // controller.handler returns a new Handler on each read, so one is kept to remove what it posted.
    private val countdownHandler = controller.handler

    /**
     * Reposts itself for as long as updateHintText returns true, so the hint is redrawn every 500
     * ms until it returns false.
     */
    private val countdownRunnable = Runnable {
        if (updateHintText()) {
            startCountdown()
        }
    }

    override fun bind(data: VerifyData) {
        currentData = data;
        // The i-th character goes to the i-th field, and getOrNull drops anything past the sixth.
        // For example, "12" fills only the first two fields. Each setText also fires the
        // TextWatcher below, which moves focus and recomputes the button state.
        controller.observeCode {
            var i = 0
            it.forEach {
                codeFields.getOrNull(i)?.setText(it.toString())
                codeFields.getOrNull(i)?.setBackgroundResource(R.drawable.bg_blue_round_12)
                i++
            }
        }

        // The hint is drawn at once, since the first tick only runs 500 ms later.
        resendCount = 2
        updateHintText()
        startCountdown()

        binding.submitButton.setOnClickListener {
            // The code goes to be checked (verifyCode sends the phone). An empty field shortens the
            // joined code rather than leaving a gap.
            controller.showPhoneNumber(
                codeFields.fold("") { acc, editText -> acc + editText.text.toString() })
        }

        codeFields.forEachIndexed { blameIndex, editText ->
            editText.setText("")
            // Every bind clears the fields, so a rebound holder starts empty.
            editText.setBackgroundResource(R.drawable.bg_white_round_12)
            // Focusing a field empties it, so tapping a filled box, or being moved into it, lets
            // the next character replace the old one.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editText.setBackgroundResource(R.drawable.bg_blue_round_12)
                    editText.setText("")
                } else {
                    editText.setBackgroundResource(R.drawable.bg_white_round_12)
                }
            }
            // Acts only on the DEL press (ACTION_DOWN) in an empty field. On the first field there
            // is no previous field, but the press is still consumed.
            editText.setOnKeyListener { view, i, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN &&
                    i == KeyEvent.KEYCODE_DEL &&
                    editText.text.toString().isEmpty()
                ) {
                    // Current EditText is empty and the user pressed the delete key.
                    // Move the focus to the previous EditText and delete its content as well.
                    val previousEditText = codeFields.getOrNull(blameIndex - 1)
                    if (previousEditText != null) {
                        previousEditText.requestFocus()
                        previousEditText.setText("") // Delete the content of the previous EditText
                    }
                    true // Consume the event
                } else {
                    false // Don't consume other key events
                }
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // count is 1 for a single inserted character, typed or set by observeCode. For
                    // example, a "7" typed at index 2 focuses index 3, while on the last field
                    // focus stays put.
                    if (count == 1) {
                        // Move focus to the next EditText
                        val nextEditText = codeFields.getOrNull(blameIndex + 1)
                        if (nextEditText != null) {
                            nextEditText.requestFocus()
                        }
                    }
                    if (s != "") {
                        // Six single characters make length 6, which enables the button. Five make
                        // length 5, which dims it to 0.6 and disables it.
                        val content = buildString {
                            codeFields.forEach {
                                append(it.text.toString().trim())
                            }
                        }

                        if (content.length == 6) {
                            binding.submitButton.alpha = 1f
                            binding.submitButton.isEnabled = true
                        } else {
                            binding.submitButton.alpha = 0.6f
                            binding.submitButton.isEnabled = false
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    /**
     * Reads KEY_SEND_PHONE_LIMIT as epoch millis, and a missing key defaults to now, which gives 0
     * seconds. Long division truncates toward zero: 4700 ms ahead gives 4, 400 ms past gives 0,
     * and 1200 ms past gives -1. The return value tells the runnable whether to keep ticking. It
     * is false when there is no phone, no resends are left, or the seconds are negative, so at
     * exactly 0 the countdown continues.
     */
    private fun updateHintText(): Boolean {
        val phone = currentData?.phoneNumber ?: return false
        val sendPhoneLimit = PreferenceStore.getLong(null, "KEY_SEND_PHONE_LIMIT", System.currentTimeMillis())
        val addSeconds = (sendPhoneLimit - System.currentTimeMillis()) / 1000
        val textResend = binding.root.context.getString(R.string.verify_code_resend)
        val hint = when (resendCount) {
            0 -> binding.root.context.getString(R.string.verify_code_hint)
            else -> if (addSeconds <= 0) {
                binding.root.context.getString(R.string.account_verification_code_hint_resend, phone, textResend)
            } else {
                binding.root.context.getString(R.string.account_verification_code_hint_cooldown, phone, addSeconds.toString(), textResend)
            }
        }
        val spannable = SpannableString(hint)
        // The span covers the first occurrence of textResend. Both hint strings must contain it,
        // or indexOf gives -1 and setSpan throws.
        if (addSeconds <= 0 && resendCount > 0) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Only a true result spends a resend and restarts the countdown. The second
                    // observeCode fills the fields from the new code.
                    controller.observeResendResult {
                        if (!it) return@observeResendResult
                        resendCount -= 1
                        startCountdown()
                    }
                    controller.observeCode {
                        var i = 0
                        it.forEach {
                            codeFields.getOrNull(i)?.setText(it.toString())
                            codeFields.getOrNull(i)?.setBackgroundResource(R.drawable.bg_blue_round_12)
                            i++
                        }
                    }
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    // Set before super, because ClickableSpan's updateDrawState colours the text
                    // with linkColor.
                    textPaint.linkColor = Color.WHITE
                    super.updateDrawState(textPaint)
                }
            }
            spannable.setSpan(clickableSpan, hint.indexOf(textResend), hint.indexOf(textResend) + textResend.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
            binding.hintView.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.hintView.text = spannable
        return !(addSeconds < 0 || resendCount == 0)
    }

    /**
     * Removing pending posts first keeps at most one copy of the runnable queued on this handler.
     * The method returns the result of postDelayed.
     */
    private fun startCountdown(): Boolean {
        countdownHandler.removeCallbacks(countdownRunnable)
        return countdownHandler.postDelayed(countdownRunnable, 250L * 2)
    }

}
