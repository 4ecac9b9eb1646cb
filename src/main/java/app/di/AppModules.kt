package app.di

import app.media.ImageUriSource
import app.media.MediaPicker
import app.media.MediaSource
import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import app.utils.BuildFlag
import app.utils.BuildFlagHolder
import app.utils.BuildFlagImpl
import app.utils.PictureSelector
import app.utils.ResourceHelper
import app.login.LoginAuthenticator
import app.login.LoginViewModel
import app.stream.StreamFactory
import app.usersearch.base.SearchUserViewModel
import app.usersearch.base.UserMapper
import app.blockeduser.BlockedUserListViewModel
import app.blockeduser.BlockedUsersMapper
import app.comment2.CommentRepository
import app.comment2.CommentViewModel
import app.comment3.CommentMapper
import app.comment3.CommonEditViewModel
import app.followerlist.FollowerListViewModel
import app.followerlist.FollowerSource
import app.following.list.FollowingListViewModel
import app.following.list.ListMapper
import app.news.model.NewsListMapper
import app.news.model.NewsSourcePageViewModel
import app.social.SocialListMapper
import app.social.SocialSourcePageViewModel
import app.notification.base.NotificationMapper
import app.notification.base.NotificationViewModel
import app.playerpage.state.PlayerPageViewModel
import app.playerpage.state.StoryMapper
import app.ner.viewmodel.NerPageSource
import app.ner.viewmodel.NerPageViewModel
import app.chatroom.message.ChatRoomViewModel
import app.chatroom.message.MessageMapper
import app.chatroom.dto.MessageDtoMapper
import app.chatlist.ChatListViewModel
import app.chatlist.ChatRoomSource
import app.chatlist.NewChatListViewModel
import app.channel.explore.ChannelExploreMapper
import app.channel.explore.ChannelExploreViewModel
import app.mapper.SearchSource
import app.mapper.SearchViewModel
import app.setting.base.SettingViewModel
import app.chat.share.ShareChatViewModel
import app.userrepo.UserV4Repository
import app.userinfo.UserInfoRepository
import app.user.UserRepository
import app.settings.SettingsRepository
import app.share.dto.ShareV4Repository
import app.story.remote.StoryLocalSource
import app.solnonor.StoryDataSource
import app.chat.RoomApi
import link.LinkRepository
import app.comment4.ContentService
import notification.NotificationRepository
import friend.FriendV4Repository
import story2.RadioV4Repository
import explore.ExploreRepository
import explore2.ExploreV5Repository
import app.user.remote.UserRemoteSource
import app.user.page.di.UserPageSource
import feedback.FeedbackMapper
import feedback.FeedViewModel
import profile.ProfileEditorViewModel
import profile.ProfileMapper
import addfriend2.AddFriendViewModel
import addfriend2.DomainMapper
import notification.setting.NotificationSettingMapper
import notification.setting.NotificationSettingViewModel
import emojilist.EmojiListMapper
import emojilist.EmojiListViewModel
import onboarding2.OnboardingViewModel
import app.ui.LoadingController
import app.navigation2.ClipStarter
import app.navigation2.ContentStarter
import app.navigation2.DetailNavigator
import app.navigation2.DialogNavigator
import app.navigation2.DialogCallbackLauncher
import app.navigation2.FragmentBinder
import app.navigation2.FragmentCloser
import app.navigation2.FragmentDetacher
import app.navigation2.FragmentDismisser
import app.navigation2.FragmentHider
import app.navigation2.FragmentOpener
import app.navigation2.FragmentPopper
import app.navigation2.FragmentReplacer
import app.navigation2.FragmentReplacerTop
import app.navigation2.FragmentRestorer
import app.navigation2.FragmentSelector
import app.navigation2.FragmentShower
import app.navigation2.FragmentStarter
import app.navigation2.FragmentSwitcher
import app.navigation2.FollowListNavigator
import app.navigation2.IdDismisser
import app.navigation2.IdNavigator
import app.navigation2.ItemNavigator
import app.navigation2.LayoutNavigator
import app.navigation2.LongFlagNavigator
import app.navigation2.ListNavigator
import app.navigation2.ManagerNavigator
import app.navigation2.ManagerPopper
import app.navigation2.NamedNavigator
import app.navigation2.PlaybackStarter
import app.navigation2.ProgressNavigator
import app.navigation2.SearchNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.TaggedNavigator
import app.navigation2.TimedNavigator
import app.navigation2.TimestampNavigator
import app.navigation2.TrackStarter
import app.navigation2.NavigationTarget
import app.navigation2.ArrayNavigator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import q9.a_2
import o6.y_2
import r5.k_2
import unnamed.RemoteConfigInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() is resolved by parameter type only when the instance is first created. Module order
 * therefore never matters, except for createdAtStart definitions.
 */
val coreModule = module {
    // The cast registers this instance under BuildFlag, so consumers must ask for BuildFlag. A
    // request for BuildFlagImpl finds no definition.
    single { BuildFlagImpl() as BuildFlag }
    single { AuthProviderHolder() }
    single { AuthTokenProvider(get()) }
    
    single { PictureSelector() }
    // androidContext() throws if Koin was started without an Android context, so every definition
    // using it depends on that startup call.
    single { ResourceHelper(androidContext()) }
}

val modelsModule = module {
    single { MediaSource(androidContext()) }
    single { ImageUriSource(androidContext()) }
    single { MediaPicker(get(), get()) }
    
    // Built eagerly when Koin starts rather than on first request, so androidContext() must
    // already be registered at startup. Any failure here surfaces during startup, not at a later
    // injection point.
    single(createdAtStart = true) { RemoteConfigInitializer(androidContext()) }
    
    // A factory gives each injection site a new authenticator, so no login state is shared between
    // consumers through this definition.
    factory { LoginAuthenticator(get(), get(), get()) }
}

/**
 * Every definition here is a factory. Each get() builds a fresh mapper or source along with its
 * own dependency lookups, so these must not be used to share state.
 */
val factoriesModule = module {

    factory { StreamFactory() }

    factory { NotificationSettingMapper(get(), get(), get()) }

    factory { FeedbackMapper(get(), get(), get(), get()) }

    factory { ProfileMapper(get(), get(), get(), get(), get(), get()) }

    factory { SearchSource(get(), get()) }

    factory { ChannelExploreMapper(get(), get(), get()) }

    factory { DomainMapper(get(), get(), get()) }

    factory { UserMapper(get(), get(), get()) }

    // Named arguments bind to the constructor's parameter names. Renaming any of those parameters
    // breaks this line at compile time, and reordering them does not.
    factory { ChatRoomSource(provideChatListSource = get(), provideSearchItemSource = get(), provideChatTitleSource = get(), provideSharePayloadSource = get(), provideChatTypingSource = get()) }

    factory { MessageMapper(get(), get(), get(), get(), get(), get(), get()) }

    factory { MessageDtoMapper(get(), get(), get(), get(), get(), get()) }

    factory { BlockedUsersMapper(get(), get()) }

    factory { CommentMapper(get(), get()) }

    factory { EmojiListMapper(get(), get()) }

    factory { FollowerSource(get(), get()) }

    factory { ListMapper(get(), get()) }

    factory { NewsListMapper(get(), get(), get(), get()) }

    factory { SocialListMapper(get(), get(), get()) }

    factory { StoryMapper(get(), get(), get()) }

    factory { NerPageSource(get(), get(), get()) }

    factory { CommentRepository(get(), get()) }

    factory { NotificationMapper(get(), get(), get()) }
}

/**
 * Each view model is kept by its ViewModelStoreOwner and survives configuration changes. Its
 * single dependency is resolved once, at creation, not on every recreation of the owner.
 */
val viewModelsModule = module {
    viewModel { AddFriendViewModel(get()) }
    viewModel { ChannelExploreViewModel(get()) }
    viewModel { ChatListViewModel(get()) }
    viewModel { NewChatListViewModel(get()) }
    viewModel { ChatRoomViewModel(get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { SettingViewModel(get()) }
    viewModel { NotificationSettingViewModel(get()) }
    viewModel { FeedViewModel(get()) }
    viewModel { ProfileEditorViewModel(get()) }
    viewModel { SearchUserViewModel(get()) }
    viewModel { ShareChatViewModel(get()) }
    viewModel { BlockedUserListViewModel(get()) }
    viewModel { CommonEditViewModel(get()) }
    viewModel { EmojiListViewModel(get()) }
    viewModel { FollowerListViewModel(get()) }
    viewModel { FollowingListViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { NewsSourcePageViewModel(get()) }
    viewModel { SocialSourcePageViewModel(get()) }
    viewModel { OnboardingViewModel(get()) }
    viewModel { PlayerPageViewModel(get()) }
    viewModel { NerPageViewModel(get()) }
    viewModel { CommentViewModel(get()) }
    viewModel { NotificationViewModel(get()) }
}

/**
 * Repositories are singletons and live as long as the Koin container. Any cached data they hold is
 * shared by every screen.
 */
val repositoriesModule = module {
    single { UserRepository(androidContext()) }
    single { RoomApi(get()) }
    single { ExploreRepository(get()) }
    single { UserInfoRepository(get()) }
    single { FriendV4Repository(get(), get()) }
    single { UserRemoteSource(get(), get()) }
    single { LinkRepository(get(), get()) }
    single { StoryDataSource(get(), get()) }
    single { NotificationRepository(get()) }
    single { UserPageSource(get(), get()) }
    single { ContentService(get(), get()) }
    single { RadioV4Repository(get(), get()) }
    single { SettingsRepository(get(), get()) }
    single { ShareV4Repository(get()) }
    single { StoryLocalSource(get()) }
    // Takes no injected dependencies, so it can be constructed before any other definition is
    // resolvable.
    single { UserV4Repository() }
    single { ExploreV5Repository(get(), get()) }
}

/**
 * These navigators are app-wide singletons. Any state they keep persists across screens and
 * fragment recreation for the lifetime of the container.
 */
val servicesModule = module {
    single { LoadingController() }
    single { FragmentShower() }
    single { FragmentSelector() }
    single { IdNavigator() }
    single { FragmentRestorer() }
    single { PlaybackStarter() }
    single { ListNavigator() }
    single { FragmentOpener() }
    single { LayoutNavigator() }
    single { DialogCallbackLauncher() }
    single { SearchNavigator() }
    single { TimestampNavigator() }
    single { FragmentDetacher() }
    single { ArrayNavigator() }
    single { DialogNavigator() }
    single { LongFlagNavigator() }
    single { NamedNavigator() }
    single { IdDismisser() }
    single { NavigationTarget() }
    single { ProgressNavigator() }
    single { SettingsNavigator() }
    single { TaggedNavigator() }
    single { TimedNavigator() }
    single { FragmentPopper() }
    single { FragmentReplacer() }
    single { FragmentSwitcher() }
    single { ManagerNavigator() }
    single { FragmentReplacerTop() }
    single { TrackStarter() }
    single { FragmentDismisser() }
    single { ItemNavigator() }
    single { DetailNavigator() }
    single { ContentStarter() }
    single { ClipStarter() }
    single { FragmentHider() }
    single { FollowListNavigator() }
    single { FragmentBinder() }
    single { ManagerPopper() }
    single { FragmentStarter() }
    single { FragmentCloser() }
}

val firebaseModule = module {
    // Its one argument is resolved by type from whichever loaded module defines it. Resolution
    // fails at first use if no module does.
    single { a_2(get()) }
    
    single { BuildFlagHolder() }
    
    single { y_2() }
    
    // getInstance() returns the instance bound to the default FirebaseApp, which must be
    // initialized before this singleton is first requested. Wrapping it in single only caches that
    // same object.
    single { FirebaseAuth.getInstance() }
    
    // Resolved lazily like the auth instance above, with the same default-FirebaseApp
    // precondition.
    single { FirebaseMessaging.getInstance() }
    
    single { k_2() }
}
