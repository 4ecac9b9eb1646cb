/*
 * Declares the Koin modules that build the app's object graph: core helpers, media and
 * remote-config objects, mappers and data sources, view models, repositories, navigation services,
 * and the Firebase and Facebook SDK objects. Each module only records how to build an instance.
 * Nothing is created until a consumer asks the container for a type, except the one eager single
 * in modelsModule. Single definitions are built once and then shared, factory definitions build a
 * new instance on every request, and view model definitions build instances tied to the requesting
 * owner. The get() calls in view model definitions are resolved against the whole container, so
 * every type they ask for must be registered in some loaded module, or creation fails when that
 * view model is requested.
 */
package app.di

import app.media.ImageUriSource
import app.utils.AuthProviderHolder
import app.utils.AuthTokenProvider
import app.utils.BuildFlag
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
import app.chatroom.message.ChatMapper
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
import app.navigation2.AppNavigatorHolder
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
import unnamed.RemoteConfigInitializer
import app.media.ContextImageSource
import app.media.AppContextHolder
import app.media.CacheStore
import app.media.FileManager
import app.media.TempStorage
import app.stream.FrameStreamFactory
import app.stream.FrameStreamFactoryImpl
import app.stream.StreamFactoryImpl
import notification.setting.NotificationSettingMapperImpl
import feedback.FeedbackMapperImpl
import profile.ProfileMapperImpl
import app.mapper.DomainMapperImpl as SearchDomainMapper
import app.channel.explore.DefaultChannelExploreMapper
import addfriend2.DomainMapperImpl
import app.usersearch.base.UserMapperImpl
import app.chatlist.ChatRoomRepository
import app.blockeduser.BlockedUsersMapperImpl
import app.comment3.DefaultCommentMapper
import emojilist.EmojiListMapperImpl
import app.followerlist.FollowerDtoMapper
import app.following.list.ListMapperImpl
import app.news.model.DefaultNewsListMapper
import app.social.SocialDtoMapper
import app.playerpage.state.StoryMapperImpl
import app.ner.viewmodel.NerPageMapper
import app.comment2.ActivityMapper
import app.notification.base.NotificationMapperImpl
import app.chat.ChatV6RepositoryImpl
import explore.ExploreRepositoryImpl
import friend.FriendV4RepositoryImpl
import link.LinkV4RepositoryImpl
import app.solnonor.NerV6Repository
import notification.NotificationV4RepositoryImpl
import app.comment4.PostingV5RepositoryImpl
import story2.RadioV4RepositoryImpl
import app.settings.SettingV4RepositoryImpl
import app.share.dto.ShareV4RepositoryImpl
import app.story.remote.StoryV5RepositoryImpl
import app.userrepo.UserV4Repository2
import explore2.ExploreV5RepositoryImpl
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Holds each module as a property; declaring them here registers nothing by itself, so a Koin
 * start-up call must list the modules it needs.
 */
object AppModules {

/**
 * App-wide helpers, each built on its first request and reused for every later one.
 */
val coreModule = module {
    // The type argument binds the instance under the BuildFlag interface, so consumers must
    // request BuildFlag rather than the concrete class the definition returns.
    single<BuildFlag>(definition = buildFlagDefinition)
    single(definition = authProviderHolderDefinition)
    // The definition receives the caller's parameters, and its result is cast to
    // AuthTokenProvider. If it returns any other type, the first request throws
    // ClassCastException. Because this is a single, parameters passed on later requests are
    // ignored once the instance exists.
    single<AuthTokenProvider> { authProviderDefinition(it) as AuthTokenProvider }
    
    // Built with no arguments and no container lookups, then shared by all consumers.
    single { PictureSelector() }
    single(definition = resourceHelperDefinition)
}

/**
 * Media and storage sources are bound to their interface types, and sign-in is provided separately
 * as a per-request factory.
 */
val modelsModule = module {
    single<ImageUriSource>(definition = ContextImageSourceDefinition)
    single<FileManager>(definition = TempStorageDefinition)
    single<CacheStore>(definition = AppContextHolderDefinition)
    
    // createdAtStart makes the container build this instance when the modules are loaded at
    // start-up, instead of waiting for the first request, so an exception thrown by its definition
    // surfaces during start-up.
    single(createdAtStart = true, definition = RemoteConfigInitializerDefinition)
    
    // As a factory, this gives every request a new authenticator. The definition receives the
    // current scope and the caller's parameters, so it can resolve other types and also use values
    // passed at the call site.
    factory<LoginAuthenticator> { FirebaseAuthFactoryDefinition(this, it) }
}

/**
 * Mappers and data sources are registered as factories, so each injection point receives its own
 * instance and none is shared between consumers.
 */
val factoriesModule = module {

    factory<StreamFactory> { StreamFactoryImpl() }
    factory<FrameStreamFactory> { FrameStreamFactoryImpl() }

    factory<NotificationSettingMapper>(definition = IsFactory)

    factory<FeedbackMapper>(definition = feedbackMapperDefinition)

    factory<ProfileMapper>(definition = profileMapperDefinition)

    factory<SearchSource>(definition = domainMapperDefinition)

    factory<ChannelExploreMapper>(definition = channelExploreMapperDefinition)

    // DomainMapper here is the add-friend type imported from addfriend2, not the search mapper
    // imported under the SearchDomainMapper alias.
    factory<DomainMapper>(definition = addFriendDomainMapperDefinition)

    factory<UserMapper>(definition = userMapperDefinition)

    factory<ChatRoomSource>(definition = ChatRoomRepositoryDefinition)

    factory<MessageMapper>(definition = ChatMapperDefinition)
    // The full package name is needed because app.chatlist.ChatRoomRepository is imported under
    // the same simple name. This registers the chatroom class under its own concrete type, so
    // consumers resolve it by that class and not by an interface.
    factory { app.chatroom.ChatRoomRepository() }

    factory<BlockedUsersMapper> { BlockedUsersMapperImpl() }

    // androidContext() reads the Context given to Koin at start-up, and resolving CommentMapper
    // fails if none was supplied. Each request builds a new mapper, but every mapper receives that
    // same Context.
    factory<CommentMapper> { DefaultCommentMapper(androidContext()) }

    factory<EmojiListMapper> { EmojiListMapperImpl() }

    factory<FollowerSource> { FollowerDtoMapper() }

    factory<ListMapper> { ListMapperImpl() }

    factory<NewsListMapper> { DefaultNewsListMapper() }

    factory<SocialListMapper> { SocialDtoMapper() }

    factory<StoryMapper> { StoryMapperImpl() }

    factory<NerPageSource>(definition = CommentModuleFactory)

    factory<CommentRepository>(definition = EmptyFactory)

    factory<NotificationMapper>(definition = FsFactory)

    // No type argument is given, so the binding takes the return type of storyPresenterDefinition
    // and must be requested by exactly that type.
    factory(definition = storyPresenterDefinition)
}

/**
 * View models get their collaborators from the factories, repositories and services declared in
 * the other modules.
 */
val viewModelsModule = module {
    viewModel(definition = AddFriendViewModelDefinition())
    viewModel(definition = ChannelExploreViewModelDefinition())
    viewModel(definition = ChatListViewModelDefinition())
    viewModel(definition = NewChatListViewModelDefinition())
    // Each get() resolves by the type of its matching constructor parameter, so the order of the
    // calls does not matter for resolution. What matters is that each of those types is registered
    // in a loaded module.
    viewModel { ChatRoomViewModel(get(), get(), get()) }
    viewModel { SearchViewModel(get(), get()) }
    // All nine dependencies are resolved from the container at creation, so a single unregistered
    // type makes the whole view model fail when it is first requested.
    viewModel { SettingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { NotificationSettingViewModel(get(), get()) }
    viewModel { FeedViewModel(get(), get()) }
    viewModel(definition = CtViewModelFactory)
    viewModel(definition = VuViewModelFactory)
    viewModel(definition = shareChatViewModelDefinition)
    viewModel(definition = blockedUserListViewModelDefinition)
    viewModel(definition = commonEditViewModelDefinition)
    // it.get() takes the first two constructor arguments from the parameters the caller passes
    // when requesting the view model, and the last three come from the container. A request
    // without matching parameters fails.
    viewModel { EmojiListViewModel(it.get(), it.get(), get(), get(), get()) }
    // The same split applies here and to the two lists below. The first argument must come from
    // the caller's parameters, and the rest are resolved from the container.
    viewModel { FollowerListViewModel(it.get(), get(), get()) }
    viewModel { FollowingListViewModel(it.get(), get(), get()) }
    viewModel(definition = loginViewModelDefinition)
    viewModel { NewsSourcePageViewModel(it.get(), get(), get()) }
    viewModel(definition = LongIdViewModelFactory)
    viewModel(definition = onboardingViewModelDefinition)
    viewModel(definition = PlayerPageViewModelDefinition())
    viewModel(definition = NerPageViewModelDefinition())
    viewModel(definition = CommentViewModelDefinition())
    viewModel(definition = NotificationViewModelDefinition())
}

/**
 * Each repository is a single, so one instance serves every consumer in this container, and any
 * state a repository keeps is visible to all view models that inject it.
 */
val repositoriesModule = module {
    single<RoomApi>(definition = chatV6RepositoryDefinition)
    single<ExploreRepository>(definition = ExploreRepositoryImplDefinition)
    single<FriendV4Repository>(definition = FriendV4RepositoryImplDefinition)
    single<LinkRepository>(definition = LinkV4RepositoryImplDefinition)
    single<StoryDataSource>(definition = NerV6RepositoryDefinition)
    single<NotificationRepository>(definition = NotificationV4RepositoryImplDefinition)
    single<ContentService>(definition = PostFactory)
    single<RadioV4Repository>(definition = PlayerSingleton)
    single<SettingsRepository>(definition = QrSingleton)
    single<ShareV4Repository>(definition = shareV4RepositoryDefinition)
    single<StoryLocalSource>(definition = storyV5RepositoryDefinition)
    single<UserV4Repository>(definition = userV4RepositoryDefinition)
    single<ExploreV5Repository>(definition = exploreV5RepositoryDefinition)
}

/**
 * Exposes parts of one navigator object, reached through AppNavigatorHolder, under separate
 * interface types, so a consumer can depend on one navigation capability instead of the whole
 * navigator.
 */
val servicesModule = module {
    // Each single reads the navigator's property at its first request and keeps that object
    // afterwards. If AppNavigatorHolder later holds a different appNavigator, bindings that were
    // already resolved keep returning the earlier instances.
    single<LoadingController> { AppNavigatorHolder.getInstance().appNavigator.router }
    single<FragmentShower> { AppNavigatorHolder.getInstance().appNavigator.fragmentShower }
    single<FragmentSelector> { AppNavigatorHolder.getInstance().appNavigator.selector }
    single<IdNavigator> { AppNavigatorHolder.getInstance().appNavigator.hider }
    single<FragmentRestorer> { AppNavigatorHolder.getInstance().appNavigator.remover }
    single<PlaybackStarter> { AppNavigatorHolder.getInstance().appNavigator.archiveNavigator }
    single<ListNavigator> { AppNavigatorHolder.getInstance().appNavigator.storyNavigator }
    single<FragmentOpener> { AppNavigatorHolder.getInstance().appNavigator.addNavigator }
    single<LayoutNavigator> { AppNavigatorHolder.getInstance().appNavigator.managerNavigator }
    single<DialogCallbackLauncher> { AppNavigatorHolder.getInstance().appNavigator.dialogLauncher }
    single<SearchNavigator> { AppNavigatorHolder.getInstance().appNavigator.searchNavigator }
    single<TimestampNavigator> { AppNavigatorHolder.getInstance().appNavigator.startNavigator }
    single<FragmentDetacher> { AppNavigatorHolder.getInstance().appNavigator.playerNavigator }
    single<ArrayNavigator> { AppNavigatorHolder.getInstance().appNavigator.timeNavigator }
    single<DialogNavigator> { AppNavigatorHolder.getInstance().appNavigator.dialogNavigator }
    single<LongFlagNavigator> { AppNavigatorHolder.getInstance().appNavigator.listNavigator }
    single<NamedNavigator> { AppNavigatorHolder.getInstance().appNavigator.namedNavigator }
    single<IdDismisser> { AppNavigatorHolder.getInstance().appNavigator.dismisser }
    single<NavigationTarget> { AppNavigatorHolder.getInstance().appNavigator.groupNavigator }
    single<ProgressNavigator> { AppNavigatorHolder.getInstance().appNavigator.profileNavigator }
    single<SettingsNavigator> { AppNavigatorHolder.getInstance().appNavigator.filterNavigator }
    single<TaggedNavigator> { AppNavigatorHolder.getInstance().appNavigator.tagNavigator }
    single<TimedNavigator> { AppNavigatorHolder.getInstance().appNavigator.settingsNavigator }
    single<FragmentPopper> { AppNavigatorHolder.getInstance().appNavigator.settingOpener }
    single<FragmentReplacer> { AppNavigatorHolder.getInstance().appNavigator.replacer }
    single<FragmentSwitcher> { AppNavigatorHolder.getInstance().appNavigator.switcher }
    single<ManagerNavigator> { AppNavigatorHolder.getInstance().appNavigator.layerNavigator }
    single<FragmentReplacerTop> { AppNavigatorHolder.getInstance().appNavigator.defaultNavigator }
    single<TrackStarter> { AppNavigatorHolder.getInstance().appNavigator.sectionNavigator }
    single<FragmentDismisser> { AppNavigatorHolder.getInstance().appNavigator.detailNavigator }
    single<ItemNavigator> { AppNavigatorHolder.getInstance().appNavigator.idNavigator }
    single<DetailNavigator> { AppNavigatorHolder.getInstance().appNavigator.reportNavigator }
    single<ContentStarter> { AppNavigatorHolder.getInstance().appNavigator.contentStarter }
    single<ClipStarter> { AppNavigatorHolder.getInstance().appNavigator.loginStarter }
    single<FragmentHider> { AppNavigatorHolder.getInstance().appNavigator.itemNavigator }
    single<FollowListNavigator> { AppNavigatorHolder.getInstance().appNavigator.taskNavigator }
    single<FragmentBinder> { AppNavigatorHolder.getInstance().appNavigator.binder }
    single<ManagerPopper> { AppNavigatorHolder.getInstance().appNavigator.popper }
    single<FragmentStarter> { AppNavigatorHolder.getInstance().appNavigator.starter }
    single<FragmentCloser> { AppNavigatorHolder.getInstance().appNavigator.restorer }
}

/**
 * Third-party sign-in, auth and messaging objects, shared through the container.
 */
val firebaseModule = module {
    single(definition = GoogleSignInDefinition)
    
    
    // Wraps the SDK's own process-wide instance, so injecting it and calling getInstance()
    // directly yield the same object.
    single { LoginManager.getInstance() }
    
    single { FirebaseAuth.getInstance() }
    
    single { FirebaseMessaging.getInstance() }
    
    // Unlike the entries above, this creates a new callback manager, and the single makes that one
    // instance shared. Every consumer that injects it therefore registers with and reads from the
    // same callbacks.
    single { CallbackManager.Factory.create() }
}

/**
 * The view models are provided through their own module, which nothing loaded before.
 */
val providersModule = module {
    // Loading providersModule also loads every definition in viewModelsModule, so a start-up
    // module list can name providersModule instead.
    includes(viewModelsModule)
}
}
