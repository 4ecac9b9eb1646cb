/*
 * Turns each navigation interface that the provider exposes into one concrete screen change. A
 * caller reads a navigator property and calls its single method, passing a FragmentManager and
 * usually the fragment now on screen. Full screens go through the replaceFragment extension with a
 * tag, dialogs and sheets through showDialog or showIfNotShown, and four starters launch
 * activities from the application-wide context. Arguments reach the opened screen only through its
 * Bundle, under string keys that the receiving fragment must read back exactly as written. Several
 * paths pass their inputs to static helpers on MainHomeFragment instead of building the fragment
 * here.
 */
package app.navigation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import addfriend.AddFriendFragment
import app.actions.ProfileEditorFragment
import app.analytics.getClient
import app.analytics.trackEvent
import databinding.ActivityHomeBinding as HomeLayoutBinding
import app.bottomsheet.NerFragment
import chatlist.ui.NewChatListFragment
import app.clicks.BlockedUserListFragment
import app.comment.CommentDialogFragment
import app.commentedit.ui.CommonEditDialogFragment
import app.composer.WeldeLiaFragment
import app.darkmode.DarkModeFragment
import following.FollowingFragment
import fontsetting.FontSettingFragment
import app.listeners2.SettingFragment
import app.model2.CommentId
import app.model2.ExploreNext
import app.model2.FeedNext
import app.model2.HashtagNext
import app.model2.NerNext
import app.model2.Page
import app.model2.ProgressInfo
import app.model2.Quote
import app.model2.SearchNext
import app.model2.ShareComment
import app.model2.ShareHashtag
import app.model2.ShareUser
import app.model2.SpannedText
import app.model2.StoryId
import app.model2.UserId
import app.model2.UserNext
import app.navigation2.ArrayNavigator
import app.navigation2.ContentStarter
import app.navigation2.DetailNavigator
import app.navigation2.DialogCallbackLauncher
import app.navigation2.DialogNavigator
import app.navigation2.DismissCallback
import app.navigation2.FragmentBinder
import app.navigation2.FragmentCloser
import app.navigation2.FragmentDetacher
import app.navigation2.FragmentDismisser
import app.navigation2.FragmentHider
import app.navigation2.FragmentOpener
import app.navigation2.FragmentReplacer
import app.navigation2.FragmentReplacerTop
import app.navigation2.FragmentRestorer
import app.navigation2.FragmentSelector
import app.navigation2.FragmentShower
import app.navigation2.FragmentStarter
import app.navigation2.FragmentSwitcher
import app.navigation2.IdDismisser
import app.navigation2.IdNavigator
import app.navigation2.ItemNavigator
import app.navigation2.LayoutNavigator
import app.navigation2.ClipStarter as LoginStarter
import app.navigation2.LongFlagNavigator
import app.navigation2.ManagerNavigator
import app.navigation2.ManagerPopper
import app.navigation2.NamedNavigator
import app.navigation2.NavigationTarget
import app.navigation2.AppNavigator as NavigatorProvider
import app.navigation2.PlaybackStarter
import app.navigation2.ProgressNavigator
import app.navigation2.DetailNavigator as ReportNavigator
import app.navigation2.FollowListNavigator
import app.navigation2.SearchNavigator
import app.navigation2.FragmentPopper as SettingOpener
import app.navigation2.SettingsNavigator
import app.navigation2.ListNavigator as StoryNavigator
import app.navigation2.TaggedNavigator
import app.navigation2.TimedNavigator
import app.navigation2.TimestampNavigator
import app.navigation2.TrackStarter
import notification.ui.NotificationFragment
import app.notificationsetting.NotificationSettingFragment
import player.page.PlayerPageDialogFragment
import app.playback.ProfileVoiceRecorderDialogFragment
import app.post.CreateStoryFragment
import app.report.QuareNexFragment
import app.talmeren.TalmeRenDialogFragment
import app.story.ShareBottomSheetDialog
import app.story.StoryDetailFragment
import app.story.comments.UserProfileDetailFragment
import app.transport.EmojiListFragment
import app.ui.LoadingController
import app.ui.audio.ChannelExploreFragment
import app.ui.listeners2.LanguageSettingFragment
import app.ui.listeners4.NewsSourceFragment
import app.ui.sheet.WebViewBottomSheet
import app.ui.util.replaceFragment
import story.UserDetailBottomSheet
import usersearch.ui.UserSearchFragment
import app.utils.PreferenceStore
import app.verify.ui.VerifyPhoneFragment
import app.util.io.IoHelpers.Companion.ensureHashPrefix
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment
import tw.welvivel.miin.login.app.LoginActivity
import tw.welvivel.miin.logo.app.LogoActivity
import tw.welvivel.miin.onboarding.app.OnboardingActivity

/**
 * Every property getter builds a new anonymous object on each read, so no navigator keeps state
 * between calls. Each one either replaces a fragment through replaceFragment, shows a dialog or
 * sheet on the given manager, or starts an activity from the application context. Most plain
 * screens keep replaceFragment's default animations; the comment list slides in from the bottom
 * and the story path replaces without animation.
 */
class AppNavigator : NavigatorProvider {

    /**
     * Opens NerFragment in place of currentFragment, tagged with its class name. The Long
     * parameter is the only argument passed on.
     */
    override val settingsNavigator: TimedNavigator
        get() = object : TimedNavigator {
            override fun seekTo(
                manager: FragmentManager,
                currentFragment: Fragment,
                t: Long
            ) {
                val ner: Fragment = NerFragment()
                // The Long goes into the Bundle under "nerId". It is set as arguments before the
                // replace, so the fragment has it from its first lifecycle callback.
                val bundle = Bundle()
                bundle.putLong(
                    "nerId",
                    t
                )
                ner.arguments = bundle

                manager.replaceFragment(
                    currentFragment,
                    ner,
                    NerFragment::class.java.getName()
                )
            }

        }

    /**
     * Whatever the caller meant by dismissAll, the only effect here is to replace currentFragment
     * with NotificationSettingFragment, tagged by class name.
     */
    override val detailNavigator: FragmentDismisser
        get() = object : FragmentDismisser {
            override fun dismissAll(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    NotificationSettingFragment(),
                    NotificationSettingFragment::class.java.getName()
                )
            }

        }

    /**
     * hideDialog does not hide anything itself. It opens DarkModeFragment over currentFragment
     * with replaceFragment's default animations.
     */
    override val itemNavigator: FragmentHider
        get() = object : FragmentHider {
            override fun hideDialog(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    DarkModeFragment(),
                    DarkModeFragment::class.java.getName()
                )
            }

        }

    /**
     * Opens FollowingFragment. The tag is the literal "FollowingListFragment" rather than the
     * class name, so any lookup by tag must use that exact string.
     */
    override val playerNavigator: FragmentDetacher
        get() = object : FragmentDetacher {
            override fun detach(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    FollowingFragment(),
                    "FollowingListFragment"
                )
            }

        }

    override val filterNavigator: SettingsNavigator
        get() = object : SettingsNavigator {
            // Builds and shows the share sheet. Which optional keys exist in its Bundle depends on
            // which of the nullable arguments the caller supplied.
            override fun filter(
                manager: FragmentManager,
                quote: Quote?,
                shareComment: ShareComment?,
                shareUserNext: ShareUser?,
                hashtagNext: ShareHashtag?,
                isShortContent: Boolean
            ) {
                val sheet = ShareBottomSheetDialog()
                val bundle = Bundle()
                // The quote is stored even when it is null, so "key_quote" is always present. The
                // comment, user and hashtag below are added only when non-null, so their keys are
                // simply absent otherwise.
                bundle.putParcelable(
                    "key_quote",
                    quote
                )
                shareComment?.let {
                    bundle.putParcelable(
                        "key_comment_id",
                        shareComment
                    )
                }
                shareUserNext?.let {
                    bundle.putParcelable(
                        "key_user_id",
                        shareUserNext
                    )
                }
                hashtagNext?.let {
                    bundle.putParcelable(
                        "key_hashtag",
                        hashtagNext
                    )
                }
                // isShortContent is stored under "key_hide_share_button". With true, the sheet
                // receives true under that key.
                bundle.putBoolean(
                    "key_hide_share_button",
                    isShortContent
                )
                // This value is fixed at false on every call and does not depend on any argument.
                bundle.putBoolean(
                    "key_message_group_show",
                    false
                )
                sheet.arguments = bundle
                // The sheet goes through showIfNotShown, like the other bottom sheets and dialogs
                // opened that way here, rather than through showDialog.
                sheet.showIfNotShown(manager)
            }

        }

    override val listNavigator: LongFlagNavigator
        get() = object : LongFlagNavigator {
            // Opens CommentDialogFragment with the Long parameter and the isEdit flag. The
            // fragment reads both back from its Bundle.
            override fun selectItem(manager: FragmentManager, o: Long, isEdit: Boolean) {
                val fragment: Fragment = CommentDialogFragment()

                val args = Bundle()

                // The key string "comment_dialgo_fragment_storyId" must match the reading side
                // character for character, or the fragment finds no value.
                args.putLong(
                    "comment_dialgo_fragment_storyId",
                    o
                )
                // isEdit is stored under "launchKeyboard", so a call with isEdit = true puts true
                // under that key.
                args.putBoolean("launchKeyboard", isEdit)
                fragment.arguments = args


                // This is the only replace here with bottom slide animations. It passes null as
                // the current fragment.
                manager.replaceFragment(
                    null,
                    fragment,
                    "CommentDialogFragment",
                    enter = R.anim.bottom_slide_in,
                    popExit = R.anim.bottom_slide_out
                )
            }

        }

    override val searchNavigator: SearchNavigator
        get() = object : SearchNavigator {
            // All seven inputs, nullable ones included, go to CreateStoryFragment.newInstance in
            // the same order. The result is shown as a dialog and does not replace the current
            // fragment.
            override fun search(
                manager: FragmentManager,
                storyId: StoryId?,
                comment: String?,
                tagList: List<String>?,
                title: String?,
                content: SpannedText?,
                quote: Quote?,
                aspectRatio: Float?
            ) {
                CreateStoryFragment.newInstance(
                    storyId,
                    comment,
                    tagList,
                    title,
                    content,
                    quote,
                    aspectRatio
                ).showDialog(manager)
            }

        }

    override val taskNavigator: FollowListNavigator
        get() = object : FollowListNavigator {
            // Builds nothing here. The manager, the current fragment and the chosen follow type go
            // unchanged to MainHomeFragment.showFollowerList, which decides what is shown.
            override fun open(
                manager: FragmentManager,
                currentFragment: Fragment,
                target: FollowListNavigator.FollowType
            ) {
                MainHomeFragment.showFollowerList(manager, currentFragment, target)
            }

        }

    override val layerNavigator: ManagerNavigator
        get() = object : ManagerNavigator {
            // Despite the method name, this makes no back-stack call. It only shows a new
            // UserProfileDetailFragment with no arguments through showIfNotShown.
            override fun clearBackStack(manager: FragmentManager) {
                UserProfileDetailFragment().showIfNotShown(manager)
            }

        }

    override val startNavigator: TimestampNavigator
        get() = object : TimestampNavigator {
            // storyId reaches TalmeRenDialogFragment under "keyStoryId". bundleOf boxes the Long
            // into the Bundle.
            override fun showAt(manager: FragmentManager, storyId: Long) {
                val fragment = TalmeRenDialogFragment()
                fragment.arguments = bundleOf("keyStoryId" to storyId)
                fragment.showIfNotShown(manager)
            }

        }

    override val sectionNavigator: TrackStarter
        get() = object : TrackStarter {
            // Starts LogoActivity from the application context. The !! throws NullPointerException
            // if the provider has no context yet.
            override fun start() {
                val context = MiinContextProvider.appContext!!
                // FLAG_ACTIVITY_NEW_TASK
                val intent = Intent(context, LogoActivity::class.java).setFlags(268435456)
                ContextCompat.startActivity(context, intent, null)
            }

        }

    override val archiveNavigator: PlaybackStarter
        get() = object : PlaybackStarter {
            // Same pattern as the LogoActivity starter, but the target is HomeActivity. It also
            // needs a non-null application context.
            override fun start() {
                val context = MiinContextProvider.appContext!!
                // FLAG_ACTIVITY_NEW_TASK
                val intent = Intent(context, HomeActivity::class.java).setFlags(268435456)
                ContextCompat.startActivity(context, intent, null)
            }

        }

    override val timeNavigator: ArrayNavigator
        get() = object : ArrayNavigator {
            // Opens WeldeLiaFragment as a dialog with the text and the LongArray. Nothing replaces
            // the current fragment.
            override fun openArray(
                manager: FragmentManager,
                text: SpannedText,
                recordList: LongArray
            ) {
                val fragment = WeldeLiaFragment()
                // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold,
                // so SpannedText must be a type Bundle accepts for this call to succeed.
                fragment.arguments = bundleOf(
                    "key_text" to text,
                    "keyRecordList" to recordList
                )
                fragment.showDialog(manager)
            }

        }

    override val dialogLauncher: DialogCallbackLauncher
        get() = object : DialogCallbackLauncher {
            // Shows PlayerPageDialogFragment and hands it the caller's function as its dismiss
            // callback.
            override fun launch(manager: FragmentManager, function: () -> Unit) {
                val dialog = PlayerPageDialogFragment()
                // The callback is assigned before showDialog, so it is already in place by the
                // time the dialog is added.
                dialog.onDismissCallback = function
                dialog.showDialog(manager)
            }

        }

    override val tagNavigator: TaggedNavigator
        get() = object : TaggedNavigator {
            override fun attachTag(
                manager: FragmentManager,
                currentFragment: Fragment,
                query: String
            ) {
                // getClient() supplies the analytics client. trackEvent then receives the event
                // name and a one-entry property map.
                val client = getClient()
                // The event records query.ensureHashPrefix() as its hashtag, while navigation below receives
                // the raw query. The analytics event is sent before the search opens, so it is
                // logged even if the navigation then fails.
                val hashtag = query.ensureHashPrefix()
                val prop =
                    mutableMapOf<String, Any>(
                        "hashtag" to hashtag
                    )
                client.trackEvent(
                    "open_hashtag_feed",
                    prop
                )
                MainHomeFragment.showHashtagSearch(
                    manager,
                    currentFragment,
                    query
                )
            }

        }

    override val router: LoadingController
        get() = object : LoadingController {
            // Shows or hides the home screen's loading overlay. It silently does nothing when the
            // top fragment is missing, is not attached to a HomeActivity, or is not added.
            override fun setLoading(
                manager: FragmentManager,
                loading: Boolean,
                text: String?
            ) {
                // The manager's last fragment is used to find the activity. An empty fragments
                // list gives null, and the check below then skips all work.
                val currentFragment =
                    manager.fragments.lastOrNull()
                val activity = currentFragment?.activity
                if (activity is HomeActivity && currentFragment?.isAdded == true) {
                    val micActivity: HomeActivity = activity
                    if (loading) {
                        // binding!! throws if the activity has no binding yet, and the cast throws
                        // ClassCastException if the binding is another layout's.
                        val loadingView = (micActivity.binding!! as HomeLayoutBinding).loadingView
                        // A null text becomes the empty string, so an earlier message never stays
                        // visible while the overlay is shown.
                        loadingView.messageView.text = text ?: ""
                        loadingView.visibility = View.VISIBLE
                    } else {
                        (micActivity.binding!! as HomeLayoutBinding).loadingView.hide()
                    }
                }
            }

        }

    override val replacer: FragmentReplacer
        get() = object : FragmentReplacer {
            // Opens LanguageSettingFragment over currentFragment, tagged with its class name.
            override fun replace(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    LanguageSettingFragment(),
                    LanguageSettingFragment::class.java.getName()
                )
            }

        }

    override val namedNavigator: NamedNavigator
        get() = object : NamedNavigator {
            // Shows WebViewBottomSheet with the url under "keyUrl"; the url is passed without any
            // checks.
            override fun showNamed(manager: FragmentManager, url: String) {
                val sheet = WebViewBottomSheet()
                sheet.arguments = bundleOf(
                    "keyUrl" to url
                )
                sheet.showIfNotShown(manager)
            }

        }

    override val idNavigator: ItemNavigator
        get() = object : ItemNavigator {
            // Chooses between the signed-in user's own profile and another user's page by
            // comparing key with the stored "user_id" preference.
            override fun moveTo(manager: FragmentManager, fragment: Fragment, key: Long) {
                // A missing preference reads as -1. For example, with 42 stored, key 42 calls
                // showProfile and key 7 calls showUserPage with 7. With nothing stored, any key
                // other than -1 goes to showUserPage.
                if (key == PreferenceStore.getLong(MiinContextProvider.appContext, "user_id", -1L)) {
                    MainHomeFragment.showProfile(
                        manager,
                        fragment
                    )
                } else {
                    MainHomeFragment.showUserPage(
                        manager,
                        fragment,
                        key
                    )
                }
            }

        }

    override val storyNavigator: StoryNavigator
        get() = object : StoryNavigator {
            // Every nullable "next" value and page pass to StoryDetailFragment.newInstance as
            // given. The second argument is always -1L and the last is always false, whatever the
            // caller passes.
            override fun showList(
                manager: FragmentManager,
                currentFragment: Fragment,
                storyId: Long,
                storyIds: List<Long>,
                feedNext: FeedNext?,
                userNext: UserNext?,
                hashtagNext: HashtagNext?,
                exploreNext: ExploreNext?,
                searchNext: SearchNext?,
                nerNext: NerNext?,
                page: Page?
            ) {
                // storyIds reaches StoryDetailFragment as an array; an empty list gives an empty
                // array.
                val storyFragment = StoryDetailFragment.newInstance(
                    storyId,
                    -1L,
                    storyIds.toLongArray(),
                    feedNext,
                    userNext,
                    hashtagNext,
                    exploreNext,
                    searchNext,
                    nerNext,
                    page,
                    false
                )
                // The order is: build StoryDetailFragment, call manager.executePendingTransactions(), then replace with no
                // current fragment and no animation. showStory instead hands the given
                // fragment and position to MainHomeFragment.
                manager.executePendingTransactions()
                manager.replaceFragment(
                    null,
                    storyFragment,
                    "StoryFragment",
                    false
                )
            }

            // Passes all thirteen inputs, including position and flag, unchanged to
            // MainHomeFragment.showStory. Unlike showList, this builds no fragment here.
            override fun showListAt(
                manager: FragmentManager,
                fragment: Fragment,
                storyId: Long,
                position: Long,
                storyIds: List<Long>,
                feedNext: FeedNext?,
                userNext: UserNext?,
                hashtagNext: HashtagNext?,
                exploreNext: ExploreNext?,
                searchNext: SearchNext?,
                nerNext: NerNext?,
                page: Page?,
                flag: Boolean
            ) {
                MainHomeFragment.showStory(
                    manager,
                    fragment,
                    storyId,
                    position,
                    storyIds,
                    feedNext,
                    userNext,
                    hashtagNext,
                    exploreNext,
                    searchNext,
                    nerNext,
                    page,
                    flag
                )
            }

        }

    override val binder: FragmentBinder
        get() = object : FragmentBinder {
            // Opens UserSearchFragment over currentFragment, tagged with its class name.
            override fun bind(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    UserSearchFragment(),
                    UserSearchFragment::class.java.getName()
                )
            }

        }

    override val starter: FragmentStarter
        get() = object : FragmentStarter {
            // roomId goes as given to MainHomeFragment.showChatRoom together with the manager and
            // current fragment.
            override fun addTagged(manager: FragmentManager, currentFragment: Fragment, roomId: String) {
                MainHomeFragment.showChatRoom(
                    manager,
                    currentFragment,
                    roomId
                )
            }

            // Despite its name, hide opens NewChatListFragment by replacing currentFragment.
            // Nothing is hidden.
            override fun hide(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    NewChatListFragment(),
                    NewChatListFragment::class.java.getName()
                )
            }

        }

    override val contentStarter: ContentStarter
        get() = object : ContentStarter {
            // Starts OnboardingActivity from the application context. The !! throws if that
            // context is not set.
            override fun start() {
                val context = MiinContextProvider.appContext!!
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                val intent = Intent(context, OnboardingActivity::class.java).setFlags(335544320)
                ContextCompat.startActivity(context, intent, null)
            }

        }

    override val selector: FragmentSelector
        get() = object : FragmentSelector {
            // Leaves the choice of screen to MainHomeFragment.showFeedback, passing only the
            // manager and the current fragment.
            override fun select(manager: FragmentManager, currentFragment: Fragment) {
                MainHomeFragment.showFeedback(manager, currentFragment)
            }

        }

    override val remover: FragmentRestorer
        get() = object : FragmentRestorer {
            // Opens BlockedUserListFragment under the literal tag "BlockedUserListFragment", which
            // here matches the class's simple name.
            override fun restore(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    BlockedUserListFragment(),
                    "BlockedUserListFragment"
                )
            }

        }

    override val dismisser: IdDismisser
        get() = object : IdDismisser {
            // Shows CommonEditDialogFragment through showIfNotShown, with commentId under
            // "keyCommonEditCommentIdValue".
            override fun dismiss(manager: FragmentManager, commentId: Long) {
                val fragment = CommonEditDialogFragment()
                fragment.arguments = bundleOf("keyCommonEditCommentIdValue" to commentId)
                fragment.showIfNotShown(manager)
            }

        }

    override val restorer: FragmentCloser
        get() = object : FragmentCloser {
            // Opens FontSettingFragment over currentFragment, tagged with its class name.
            override fun close(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    FontSettingFragment(),
                    FontSettingFragment::class.java.getName()
                )
            }

        }

    override val addNavigator: FragmentOpener
        get() = object : FragmentOpener {
            // Opens AddFriendFragment over currentFragment, tagged with its class name.
            override fun open(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    AddFriendFragment(),
                    AddFriendFragment::class.java.getName()
                )
            }

        }

    override val hider: IdNavigator
        get() = object : IdNavigator {
            // Shows UserDetailBottomSheet with userId under "userId". Nothing is removed despite
            // the method name.
            override fun remove(manager: FragmentManager, userId: Long) {
                val sheet = UserDetailBottomSheet()
                val bundle = Bundle()
                bundle.putLong("userId", userId)
                sheet.arguments = bundle
                sheet.showIfNotShown(manager)
            }

        }

    override val popper: ManagerPopper
        get() = object : ManagerPopper {
            // Makes no pop call. It only shows a new VerifyPhoneFragment as a dialog with no
            // arguments.
            override fun popAll(manager: FragmentManager) {
                VerifyPhoneFragment().showDialog(manager)
            }

        }

    override val defaultNavigator: FragmentReplacerTop
        get() = object : FragmentReplacerTop {
            // Opens ProfileEditorFragment under the literal tag "UserProfileEditorFragment", which
            // differs from the class name, so lookups by tag must use the literal.
            override fun replaceTop(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    ProfileEditorFragment(),
                    "UserProfileEditorFragment"
                )
            }

        }

    override val loginStarter: LoginStarter
        get() = object : LoginStarter {
            // Starts LoginActivity from the application context with only the new-task flag, so
            // activities already on the stack are not cleared by this call.
            override fun start() {
                val context = MiinContextProvider.appContext!!
                // FLAG_ACTIVITY_NEW_TASK
                val intent = Intent(context, LoginActivity::class.java).setFlags(268435456)
                ContextCompat.startActivity(context, intent, null)
            }

        }

    override val reportNavigator: ReportNavigator
        get() = object : ReportNavigator {
            // Opens QuareNexFragment with whichever of the three ids were given. Each id is
            // unwrapped to its value before it goes into the Bundle.
            override fun showDetail(
                manager: FragmentManager,
                currentFragment: Fragment,
                storyId: StoryId?,
                userId: UserId?,
                commentId: CommentId?
            ) {
                val fragment: Fragment = QuareNexFragment()
                // Each ?.value yields null for a missing id, and bundleOf still stores that null.
                // All three keys are therefore always present. For example, a story id with null
                // user and comment ids gives "USER_ID" and "COMMENT_ID" mapped to null.
                fragment.arguments = bundleOf(
                    "STORY_ID" to storyId?.value,
                    "USER_ID" to userId?.value,
                    "COMMENT_ID" to commentId?.value
                )
                manager.replaceFragment(
                    currentFragment,
                    fragment,
                    QuareNexFragment::class.java.getName()
                )
            }

        }

    override val settingOpener: SettingOpener
        get() = object : SettingOpener {
            // Opens SettingFragment under the literal tag "SettingFragment" after giving it a
            // version name in its Bundle.
            override fun pop(manager: FragmentManager, currentFragment: Fragment) {
                val fragment: Fragment = SettingFragment()
                // The version name is a fixed string literal and is not read from the installed
                // package at runtime, so it changes only when this line changes.
                fragment.arguments = bundleOf("keyVersionName" to "4.8.1")
                manager.replaceFragment(
                    currentFragment,
                    fragment,
                    "SettingFragment"
                )
            }

        }

    override val switcher: FragmentSwitcher
        get() = object : FragmentSwitcher {
            // Opens NotificationFragment over currentFragment, tagged with its class name.
            override fun switchTo(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    NotificationFragment(),
                    NotificationFragment::class.java.getName()
                )
            }

        }

    override val dialogNavigator: DialogNavigator
        get() = object : DialogNavigator {
            // Shows ProfileVoiceRecorderDialogFragment with postNow under "keyPostNow". The
            // optional listener and callback are attached afterwards.
            override fun addDialog(
                manager: FragmentManager,
                listener: DialogInterface.OnDismissListener?,
                postNow: Boolean,
                callback: DismissCallback?
            ) {
                val dialog = ProfileVoiceRecorderDialogFragment()
                val args = Bundle()
                args.putBoolean(
                    "keyPostNow",
                    postNow
                )
                dialog.arguments = args
                dialog.showDialog(manager)
                // The listener and callback are set after showDialog and only when non-null, so a
                // null argument leaves the dialog's existing value unchanged.
                listener?.let {
                    dialog.dismissListener = it
                }
                callback?.let {
                    dialog.coroutineJob = it
                }
            }
        }

    /**
     * The target interface declares nothing that must be implemented, so an empty anonymous object
     * is enough.
     */
    override val groupNavigator: NavigationTarget
        get() = object : NavigationTarget {
        }

    override val managerNavigator: LayoutNavigator
        get() = object : LayoutNavigator {
            // Opens EmojiListFragment with the story id and five reaction counts. Each count is
            // stored as an Int under its own key.
            override fun applyLayout(
                manager: FragmentManager,
                currentFragment: Fragment,
                storyId: Long,
                nice: Int,
                cry: Int,
                haha: Int,
                what: Int,
                wtf: Int
            ) {
                val fragment: Fragment = EmojiListFragment()
                // Bundle().apply writes every key on the same Bundle before it becomes the
                // fragment's arguments, so the fragment sees all six values together.
                fragment.arguments = Bundle().apply {
                    putLong(
                        "key_story_id",
                        storyId
                    )
                    putInt(
                        "key_nice_count",
                        nice
                    )
                    putInt(
                        "key_cry_count",
                        cry
                    )
                    putInt(
                        "key_haha_count",
                        haha
                    )
                    putInt(
                        "key_what_count",
                        what
                    )
                    putInt(
                        "key_wtf_count",
                        wtf
                    )
                }

                manager.replaceFragment(
                    currentFragment,
                    fragment,
                    UserSearchFragment::class.java.getName()
                )
            }
        }

    override val profileNavigator: ProgressNavigator
        get() = object : ProgressNavigator {
            // Opens NewsSourceFragment with the story id and the position from progress. No other
            // field of ProgressInfo is passed on.
            override fun showProgress(
                manager: FragmentManager,
                currentFragment: Fragment,
                id: Long,
                progress: ProgressInfo
            ) {
                val position = progress.position
                val fragment: Fragment = NewsSourceFragment()
                // id goes under "KeyStoryId" and the position under "KeyPosition". These
                // capitalised keys must match the reading side exactly.
                fragment.arguments = bundleOf(
                    "KeyStoryId" to id,
                    "KeyPosition" to position
                )

                manager.replaceFragment(
                    currentFragment,
                    fragment,
                    "NewSourceMainFragment"
                )
            }

        }

    override val fragmentShower: FragmentShower
        get() = object : FragmentShower {
            // Opens ChannelExploreFragment under a literal tag equal to the class's simple name,
            // with replaceFragment's default animations.
            override fun showPage(manager: FragmentManager, currentFragment: Fragment) {
                manager.replaceFragment(
                    currentFragment,
                    ChannelExploreFragment(),
                    "ChannelExploreFragment"
                )
            }

        }
}
