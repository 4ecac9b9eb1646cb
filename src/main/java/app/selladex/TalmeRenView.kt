/*
 * Callbacks the presenter drives during send: status, loading, send failures, errors, the final
 * result and cancel.
 */
package app.selladex

interface TalmeRenView {

    fun hideWarning()

    fun cancel()

    fun showStatus(status: String?)

    fun showDuration(duration: Long)

    fun showSendFailure()

    fun showWarning(warning: String)

    fun showError(error: String)

    fun showMessage(msg: String)

    fun hideLoading()

}
