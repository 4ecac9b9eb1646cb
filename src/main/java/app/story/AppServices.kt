/*
 * Builds the story feature's mappers and helpers from one Context. The image loader and resource
 * helper are each created on first use and then shared by every presenter this instance builds.
 * The create functions return new objects on every call. LazyThreadSafetyMode.NONE means the two
 * lazy fields use no locking, so their first read must happen on a single thread.
 */
package app.story

import android.content.Context
import app.story2.StoryMapper
import app.utils.PictureSelector as ImageLoader
import app.utils.RelativeTimeFormatter
import app.utils.RelativeTimeFormatterImpl
import app.utils.ResourceHelper
import app.stream.StreamFactoryImpl
import app.dto.PageMapper
import app.dto.StoryDtoMapper
import app.dto.UserMapperImpl
import app.stream.FrameStreamFactoryImpl
import app.util.io.IoHelpers
import app.story2.PostDomainMapperImpl
import kotlin.lazy

class AppServices(val context: Context) {

    val storeLazy = lazy(LazyThreadSafetyMode.NONE) { ImageLoader() }
    val loaderLazy = lazy(LazyThreadSafetyMode.NONE) { ResourceHelper(context) }

    /**
     * Each call builds two separate FrameStreamFactoryImpl instances: one inside the user mapper
     * and one passed in directly.
     */
    fun createUseCase(): PageMapper = StoryDtoMapper(
        UserMapperImpl(FrameStreamFactoryImpl()),
        FrameStreamFactoryImpl(),
        IoHelpers()
    )

    fun createPresenter(): StoryMapper = PostDomainMapperImpl(
        createRemoteSource(),
        getLoader(),
        getStore(),
        StreamFactoryImpl()
    )

    fun getStore(): ImageLoader  = storeLazy.value
    fun getLoader(): ResourceHelper = loaderLazy.value

    fun createRemoteSource(): RelativeTimeFormatter = RelativeTimeFormatterImpl(context)

}
