/*
 * Collects a username on the first onboarding screen and passes it to the onboarding view model
 * that it shares with the host activity. Typed text goes through a filter that lowercases it. A
 * watcher enables the send button only while the field holds text. A tap sends the current text to
 * generateAccountId, and the resulting events are handled by the activity, not here.
 */
package tw.welvivel.miin.onboarding.app

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tw.welvivel.miin.onboarding.databinding.FragmentGenerateAccountBinding
import player.ui.BindingFragment
import onboarding2.OnboardingViewModel
import java.util.Locale

class GenerateAccountFragment :
    BindingFragment<FragmentGenerateAccountBinding>(FragmentGenerateAccountBinding::inflate) {

    /**
     * activityViewModel returns the same instance the host activity gets from viewModel(), so the
     * activity receives the events this call triggers.
     */
    private val viewModel: OnboardingViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        binding.sendButton.setOnClickListener {
            viewModel.generateAccountId(
                username = binding.usernameEditText.text.toString()
            )
        }

        // Assigning the array replaces any filters set in the layout, so this is the only filter
        // left on the field.
        binding.usernameEditText.filters = arrayOf<InputFilter>(UpperCaseInputFilter())


        binding.usernameEditText.addTextChangedListener(UsernameTextWatcher(binding))

    }

    companion object {
        fun newInstance() = GenerateAccountFragment()
    }

    // Forces the entered username to lower case
    private class UpperCaseInputFilter : InputFilter.AllCaps() {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Locale.ROOT gives the same result on every device, so "I" becomes "i" even under a
            // Turkish locale.
            return source.toString().lowercase(Locale.ROOT)
        }
    }

    private class UsernameTextWatcher(
        private val binding: FragmentGenerateAccountBinding
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        /**
         * Runs after each edit; nothing here sets the button's state up front, so before the first
         * edit it keeps the layout's state.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().isEmpty()) {
                binding.sendButton.isEnabled = false
                binding.sendButton.alpha = 0.4f
            } else {
                binding.sendButton.isEnabled = true
                binding.sendButton.alpha = 1f
            }
        }
    }
}
