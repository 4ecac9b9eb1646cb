/*
 * Contract used by the phone and code steps: requesting, observing, resending and verifying codes,
 * validating phones, and supplying a Handler.
 */
package app.verify.ui

import android.os.Handler

interface PhoneLoginController {
    fun requestCode(phone: String, onResult: (String) -> Unit)
    fun observeCode(callback: (String) -> Unit)
    val handler: Handler
    fun showPhoneNumber(toTriggerAutoPlayback: String)
    fun isPhoneValid(toTriggerAutoPlayback: String, clickedBlameIndex: String): Boolean
    fun verifyCode(orderId: String, phone: String)
    fun observeResendResult(booleanCallback: (Boolean) -> Unit)
}
