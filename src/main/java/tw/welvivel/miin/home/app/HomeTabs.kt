package tw.welvivel.miin.home.app

import player.ui.BindingFragment

/**
 * The tab container added under the given tag ("FeedParentFragment", "SearchParentFragment",
 * "ProfileParentFragment" or "NotificationParentFragment"), or null when it is absent.
 */
fun HomeActivity.tabParent(tag: String): MainHomeFragment? =
    supportFragmentManager.findFragmentByTag(tag) as? MainHomeFragment

/**
 * Every BindingFragment directly inside a tab container. The fragment results the home screen
 * listens to are fanned out to these; deeper nesting is not searched.
 */
fun HomeActivity.tabFragments(): List<BindingFragment<*>> =
    supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>()
        .flatMap { it.childFragmentManager.fragments.filterIsInstance<BindingFragment<*>>() }
