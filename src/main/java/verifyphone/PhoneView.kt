/*
 * Callbacks the presenter and its extension functions use to report each verification outcome.
 */
package verifyphone

interface PhoneView {

    fun showVerifyCodeLimitReached()

    fun showPhoneLimitReached()

    fun showPhoneLimitError()

    /**
     * 發送簡訊驗證碼失敗
     */
    fun showVerifyCodeFailed()

    fun showVerifyCodeSent()

    fun showNotLoggedIn()

    fun showLoading()

    fun showError()
}
