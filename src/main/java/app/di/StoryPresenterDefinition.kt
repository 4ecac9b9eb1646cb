/*
 * Builds a StoryPresenter from scratch each time Koin resolves this definition, using a fresh
 * AppServices over the Android context, a StoryApi from ServiceFactory.MultipartApiFactory, and a
 * chain of source and domain mappers. The frame stream factory, page mapper and resource loader
 * are each made once per call and shared by the pieces that take them. Every StreamFactoryImpl
 * argument and each of the two NewsSourceMapper arguments is a separate new instance. get() pulls
 * the remaining dependencies from the Koin scope by their inferred types, and the ParametersHolder
 * argument is never read.
 */
package app.di

import app.crashreport.CrashHandlerSingleton
import app.domain.StoryInteractor
import app.dto.CommentMapperImpl
import app.dto.InfodemicSourceMapperImpl
import app.dto.NationSourceMapperImpl
import app.dto.NerSourceMapperImpl
import app.dto.NewsSourceMapper
import app.dto.NewsSourceMapperImpl
import app.dto.SocialSourceMapperImpl
import app.dto.StoryApi
import app.dto.StoryRequestFactoryImpl
import app.dto.StoryResultMapperImpl
import app.dto.TTerSourceMapperImpl
import app.dto.UserMapperImpl as DtoUserMapperImpl
import app.network.ResponseMapper
import app.story.AppServices
import app.story2.CommentListMapper2
import app.story2.DeepLinkParser
import app.story2.DefaultCommentListMapper
import app.story2.DomainNerMapper
import app.story2.InfodemicMapperImpl
import app.story2.ItemListMapperImpl
import app.story2.StoryDomainMapper
import app.story2.StoryDomainMapper2
import app.story2.StoryDomainMapper3
import app.story2.StoryPresenter
import app.story2.StoryStateMapper
import app.story2.SummaryMapperImpl
import app.stream.SessionFactoryImpl
import app.utils.ConnectivityHolder
import app.utils.EmojiComponent
import app.stream.FrameStreamFactoryImpl
import app.stream.StreamFactoryImpl
import app.utils.RelativeTimeFormatterImpl
import imageupload.ServiceFactory
import common.dispatcher.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The story page's presenter, built as the page's own component would: the repository over
 * app.dto.StoryApi and the mappers from the server's story page to the page's rows. StoryPresenter
 * launches on mainDispatcher and touches its view there, and runs its data calls in
 * withContext(ioDispatcher), the other way round from the app's coroutines.DispatcherProvider; so it
 * gets the dispatchers under their own names.
 */
val storyPresenterDefinition: Scope.(ParametersHolder) -> StoryPresenter = {
    val services = AppServices(androidContext())
    val frames = FrameStreamFactoryImpl()
    val time = RelativeTimeFormatterImpl(androidContext())
    val resources = services.getLoader()
    val api = ServiceFactory.MultipartApiFactory().create(StoryApi::class.java)
    val pageMapper = services.createUseCase()
    val resultMapper = StoryResultMapperImpl(
        pageMapper, CommentMapperImpl(DtoUserMapperImpl(frames)), NationSourceMapperImpl(), NerSourceMapperImpl(),
        NewsSourceMapperImpl(frames), SocialSourceMapperImpl(frames), InfodemicSourceMapperImpl(frames), NewsSourceMapper(frames),
        frames, SessionFactoryImpl(), TTerSourceMapperImpl()
    )
    val repository = app.dto.StoryRepository(api, StoryRequestFactoryImpl(), resultMapper, NewsSourceMapper(frames), pageMapper, ResponseMapper())
    val dispatchers = object : DispatcherProvider {
        // The provider object is new on each resolution, but Dispatchers.Main and Dispatchers.IO
        // are process-wide, so presenters built here share the same threads.
        override val mainDispatcher = Dispatchers.Main
        // Dispatchers.IO is the shared pool for blocking work, so the presenter's data calls leave
        // the main thread without a pool of their own.
        override val ioDispatcher = Dispatchers.IO
    }
    StoryPresenter(
        StoryInteractor(repository, get()),
        CommentListMapper2(
            services.createPresenter(), StoryStateMapper(),
            StoryDomainMapper2(resources, time, EmojiComponent(), get(), StreamFactoryImpl()), SummaryMapperImpl(), DomainNerMapper(),
            StoryDomainMapper(time, resources, get(), StreamFactoryImpl()), StoryDomainMapper3(time, resources, get(), StreamFactoryImpl()),
            InfodemicMapperImpl(resources, get(), StreamFactoryImpl()), DefaultCommentListMapper(resources, get(), StreamFactoryImpl()),
            resources, get(), StreamFactoryImpl(), ItemListMapperImpl()
        ),
        ConnectivityHolder.holder.getInstance(androidContext()).checker, resources, dispatchers,
        CrashHandlerSingleton.getInstance().handler,
        DefaultCommentListMapper(resources, get(), StreamFactoryImpl()), services.createPresenter(), DeepLinkParser()
    )
}
