/*
 * Builds the feed's presenter and its data pipeline from one Context. createPresenter creates a
 * FeedService and wraps it in FeedRepository with a FeedMapperImpl. That mapper is fed by a
 * PictureDtoMapper and by UserMappers built around the shared FrameStreamFactory. A
 * StoryRepositoryImpl wraps the repository with the current auth provider. FeedPresenter receives
 * it together with a layered mapper, dispatchers, ResourceHelper, a connectivity checker and a
 * crash handler. The four lazy dependencies live as long as this instance, so every presenter it
 * builds shares them.
 */
package app.feed

import android.content.Context
import coroutines.DispatcherProvider as CoroutineDispatchers
import app.crashreport.CrashHandlerSingleton
import app.feed2.DefaultFeedMapper
import app.feed2.FeedItemMapperImpl
import app.feed2.FeedPresenter
import app.feed2.FeedController
import app.feed2.PlaceholderFeedMapper
import app.feed3.FeedMapperImpl
import app.feed3.FeedRepository
import app.feed3.FeedService
import app.feed3.FirstNormalCommentPicker
import app.feed3.PictureDtoMapper
import app.feed3.UserMapper
import app.feed3.UserMapperImpl
import app.stream.FrameStreamFactory
import app.stream.FrameStreamFactoryImpl
import app.stream.SessionFactoryImpl
import app.stream.StreamFactory
import app.stream.StreamFactoryImpl
import app.util.io.IoHelpers
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import app.utils.PictureSelector
import app.utils.ResourceHelper
import domain2.StoryRepositoryImpl
import imageupload.ServiceFactory

class FeedComponent(private val context: Context) {

    /**
     * LazyThreadSafetyMode.NONE does no locking. If two threads reach any of these first, each may
     * build its own instance.
     */
    private val networkClient: Lazy<ResourceHelper> = lazy(LazyThreadSafetyMode.NONE) { ResourceHelper(context) }
    private val cache: Lazy<StreamFactory> = lazy(LazyThreadSafetyMode.NONE) { StreamFactoryImpl() }
    private val api: Lazy<PictureSelector> = lazy(LazyThreadSafetyMode.NONE) { PictureSelector() }
    private val store: Lazy<FrameStreamFactory> = lazy(LazyThreadSafetyMode.NONE) { FrameStreamFactoryImpl() }

    /**
     * Each call returns a new UserMapperImpl, but all of them share the single FrameStreamFactory
     * from store.
     */
    fun createRepository(): UserMapper = UserMapperImpl(store.value)

    fun createPresenter(): FeedController {
        // A fresh service proxy is made on each createPresenter call, unlike the lazily shared
        // helpers.
        val feedService = ServiceFactory.MultipartApiFactory().create(FeedService::class.java)
        val graph = store.value
        // createRepository is called three times here, so the picture mapper, the comment picker
        // and the outer mapper each hold a separate UserMapper.
        val mapper = FeedMapperImpl(
                PictureDtoMapper(
                        graph,
                        createRepository(),
                        createRepository().let {
                            FirstNormalCommentPicker(it)
                        }, IoHelpers()
                ),
                createRepository(),
                SessionFactoryImpl()
        )
        val feedRepository = FeedRepository(feedService, mapper)
        // The auth provider is read from the holder when the presenter is built, not on each
        // request.
        val storyRepository = StoryRepositoryImpl(feedRepository, AuthProviderHolder.factory.getInstance().authProvider)

        return FeedPresenter(
                storyRepository,
                PlaceholderFeedMapper(
                        DefaultFeedMapper(
                                FeedItemMapperImpl(api.value, cache.value, getNetworkClient()),
                                api.value,
                                cache.value,
                                getNetworkClient()
                        )
                ),
                CoroutineDispatchers(),
                getNetworkClient(),
                ConnectivityHolder.holder.getInstance(context).checker,
                CrashHandlerSingleton.getInstance().handler
        )
    }

    private fun getNetworkClient(): ResourceHelper = networkClient.value
}
