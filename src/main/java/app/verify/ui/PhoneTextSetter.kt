/*
 * Writes a returned string into the country code view.
 */
package app.verify.ui

import tw.welvivel.miin.verify_phone.databinding.PhoneViewHolderBinding

class PhoneTextSetter(private val binding: PhoneViewHolderBinding) : (String) -> Unit {
    override fun invoke(str: String) {
        binding.countryCodeView.text = str
    }

}
