/*
 * Gathers the app's navigation interfaces as read-only properties of one object, and
 * AppNavigatorHolder stores the implementation that callers read. Most members take the
 * FragmentManager to act on as their first argument, while four expose only start().
 * PlayerNavigator and ResultNavigator are not among these members, so they are not reached through
 * it.
 */
package app.navigation2

import app.ui.LoadingController

/**
 * Property names do not follow their types: pick a member by its type. For example,
 * loginStarter is the ClipStarter (LoginActivity), archiveNavigator the PlaybackStarter
 * (HomeActivity), sectionNavigator the TrackStarter (LogoActivity) and contentStarter the
 * ContentStarter (OnboardingActivity).
 */
interface AppNavigator {
    val settingsNavigator: TimedNavigator
    val detailNavigator: FragmentDismisser
    val itemNavigator: FragmentHider
    val playerNavigator: FragmentDetacher
    val filterNavigator: SettingsNavigator
    val listNavigator: LongFlagNavigator
    val searchNavigator: SearchNavigator
    val taskNavigator: FollowListNavigator
    val layerNavigator: ManagerNavigator
    val startNavigator: TimestampNavigator
    val sectionNavigator: TrackStarter
    val archiveNavigator: PlaybackStarter
    val timeNavigator: ArrayNavigator
    val dialogLauncher: DialogCallbackLauncher
    val tagNavigator: TaggedNavigator
    /**
     * Unlike the other members, this type comes from app.ui rather than this package.
     */
    val router: LoadingController
    val replacer: FragmentReplacer
    val namedNavigator: NamedNavigator
    val idNavigator: ItemNavigator
    val storyNavigator: ListNavigator
    val binder: FragmentBinder
    val starter: FragmentStarter
    val contentStarter: ContentStarter
    val selector: FragmentSelector
    val remover: FragmentRestorer
    val dismisser: IdDismisser
    val restorer: FragmentCloser
    val addNavigator: FragmentOpener
    val hider: IdNavigator
    val popper: ManagerPopper
    val defaultNavigator: FragmentReplacerTop
    val loginStarter: ClipStarter
    val reportNavigator: DetailNavigator
    val settingOpener: FragmentPopper
    val switcher: FragmentSwitcher
    val dialogNavigator: DialogNavigator
    /**
     * NavigationTarget declares no members, so this property offers callers nothing to call.
     */
    val groupNavigator: NavigationTarget
    val managerNavigator: LayoutNavigator
    val profileNavigator: ProgressNavigator
    val fragmentShower: FragmentShower
}
