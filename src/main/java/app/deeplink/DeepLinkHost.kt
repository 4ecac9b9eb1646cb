/*
 * Callbacks a host implements beyond the touch and map listener sources: dialog, error, loading
 * and progress display per HomeTab, messages, timeouts, dismissal and delivery of a DeepLinkModel.
 */
package app.deeplink

import app.navigation2.HomeTab
import app.ui.MapListenerSource
import app.ui.TouchListenerSource

interface DeepLinkHost : TouchListenerSource, MapListenerSource{
    fun showDialog(homeTab: HomeTab?)
    fun showError(homeTab: HomeTab?)
    fun showLoading(homeTab: HomeTab)
    fun hideLoading(homeTab: HomeTab)
    fun showMessage2(message: String)
    fun onTimeout(timeout: Long)
    fun dismiss()
    fun onDeepLink(deepLinkModel: DeepLinkModel)
    fun showProgress(homeTab: HomeTab?)
    fun hideProgress(homeTab: HomeTab)
}
