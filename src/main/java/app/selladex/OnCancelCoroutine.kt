/*
 * Waits 200 ms, then cancels the view that was set before the delay, even if it is detached
 * meanwhile.
 */
package app.selladex

import kotlinx.coroutines.delay

internal suspend fun onCancelCoroutine(presenter: TalmeRenPresenter) {
    val view = presenter.view
    view?.run {
        delay(200)
        cancel()
    }
}
