package app.navigation2

import app.ui.LoadingController

/**
 * Property names do not follow their types. For example, detailNavigator is a FragmentDismisser,
 * defaultNavigator is the DetailNavigator, and hider is an IdNavigator. Pick a member by its type.
 * taskNavigator, sectionNavigator, popper and contentStarter all expose a no-argument start()
 * under distinct types.
 */
interface AppNavigator {
    val namedNavigator: NamedNavigator
    val router: LoadingController
    val fragmentShower: FragmentShower
    val selector: FragmentSelector
    val managerNavigator: LayoutNavigator
    val idNavigator: ItemNavigator
    val profileNavigator: ProgressNavigator
    val layerNavigator: ManagerNavigator
    val groupNavigator: NavigationTarget
    val replacer: FragmentReplacer
    val binder: FragmentBinder
    val starter: FragmentStarter
    val switcher: FragmentSwitcher
    val detailNavigator: FragmentDismisser
    val finisher: FragmentPopper
    val closer: FragmentCloser
    val archiveNavigator: FragmentOpener
    val taskNavigator: PlaybackStarter
    val sectionNavigator: TrackStarter
    val hider: IdNavigator
    val startNavigator: TimestampNavigator
    val dismisser: IdDismisser
    val longNavigator: ListNavigator
    val searchNavigator: SearchNavigator
    val tagNavigator: ManagerPopper
    val settingsNavigator: TimedNavigator
    val remover: FragmentRestorer
    val taggedNavigator: TaggedNavigator
    val itemNavigator: FragmentHider
    val timeNavigator: ArrayNavigator
    val dialogNavigator: DialogNavigator
    val dialogLauncher: DialogCallbackLauncher
    val contentStarter: ContentStarter
    val playerNavigator: FragmentDetacher
    val popper: ClipStarter
    val addNavigator: FollowListNavigator
    val replaceNavigator: FragmentReplacerTop
    val filterNavigator: SettingsNavigator
    val defaultNavigator: DetailNavigator
    val listNavigator: LongFlagNavigator
}
