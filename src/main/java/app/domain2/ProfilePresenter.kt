/*
 * Entry point for loading a profile, with refresh and load-more flags.
 */
package app.domain2

import screen.ScreenInfo

interface ProfilePresenter {
    fun loadProfile(screenInfo: ScreenInfo,refresh: Boolean, loadingMore: Boolean = false)
}
