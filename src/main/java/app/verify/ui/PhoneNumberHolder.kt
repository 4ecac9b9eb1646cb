/*
 * Phone entry step. The dial prefix is preset from the default locale's region. Every edit of the
 * number asks controller.isPhoneValid to enable or dim the submit button. Tapping the prefix calls
 * requestCode with a PhoneTextSetter, and submit passes the prefix and the number to verifyCode.
 */
package app.verify.ui

import androidx.core.widget.addTextChangedListener
import com.google.i18n.phonenumbers.PhoneNumberUtil
import tw.welvivel.miin.verify_phone.databinding.PhoneViewHolderBinding
import java.util.Locale

class PhoneNumberHolder(private val binding: PhoneViewHolderBinding, private val controller: PhoneLoginController) :
    BindingViewHolder(binding) {
    override fun bind(data: VerifyData) {
        binding.countryCodeView.setOnClickListener {
            // PhoneTextSetter writes the string it is given into countryCodeView.
            controller.requestCode(binding.countryCodeView.text.toString(), PhoneTextSetter(binding))
        }

        val defaultLocale = Locale.getDefault()
        // Region "GB" gives 44, shown as "+44". A locale with no or an unknown country gets 0 from
        // libphonenumber, shown as "+0".
        val countryCode = defaultLocale.country
        val phoneUtil = PhoneNumberUtil.getInstance()
        val defaultCountryCode = phoneUtil.getCountryCodeForRegion(countryCode)
        binding.countryCodeView.text = "+$defaultCountryCode"
        // The check runs only when the number text changes.
        binding.etPhoneNumber.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                if (controller.isPhoneValid(binding.countryCodeView.text.toString(), text.toString())
                ) {
                    binding.submitButton.alpha = 1f
                    binding.submitButton.isEnabled = true
                } else {
                    // A dimmed, disabled button marks a number the controller rejects.
                    binding.submitButton.alpha = 0.6f
                    binding.submitButton.isEnabled = false
                }
            },
            beforeTextChanged = { text, _, _, _ -> },
            afterTextChanged = { text -> },
        )

        binding.submitButton.setOnClickListener {
            // Prefix and number go apart, e.g. "+44" and "7700" (the country picker is the prefix's click).
            controller.verifyCode(binding.countryCodeView.text.toString(), binding.etPhoneNumber.text.toString())
        }
    }

}
