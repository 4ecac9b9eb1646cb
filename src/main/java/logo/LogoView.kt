/*
 * Screen callbacks the presenter uses for dialogs, errors, loading and navigation.
 */
package logo

interface LogoView {

    fun showUpdateDialog(webUrl: String)

    fun showError()

    fun showMaintenance()

    fun navigateToLogin()

    fun navigateToHome()

    fun hideLoading()

    fun showNoNetwork()
}
