/*
 * Builds search-related dependencies from a Context: a lazily created DecimalConstants for the
 * default locale, a StoryMapperImpl assembled from new converters, and a ResourceHelper.
 */
package app.hashtag

import android.content.Context

import java.util.Locale

import app.utils.DecimalConstants
import app.utils.ResourceHelper
import app.comment.dto.StoryMapper
import app.comment.dto.StoryMapperImpl
import app.comment.dto.DefaultAuthorConverter
import app.comment.dto.DefaultCommentConverter
import app.comment.dto.EnumMapper
import app.stream.FrameStreamFactoryImpl
import app.util.io.IoHelpers

class SearchModule(val context: Context) {
    /**
     * This uses the default locale at the moment of first access, not at construction. NONE mode
     * adds no synchronisation, so first access should come from a single thread.
     */
    val localeProvider =
        lazy(LazyThreadSafetyMode.NONE) { DecimalConstants(Locale.getDefault()) }

    /**
     * Each call builds a new mapper, and FrameStreamFactoryImpl is instantiated three separate
     * times rather than shared.
     */
    internal fun createAdapter(): StoryMapper = StoryMapperImpl(
        FrameStreamFactoryImpl(),
        EnumMapper,
        DefaultAuthorConverter(FrameStreamFactoryImpl()),
        DefaultCommentConverter(
            DefaultAuthorConverter(
                FrameStreamFactoryImpl()
            )
        ),
        IoHelpers(),
    )

    @Throws(Exception::class)
    fun createStorage() =
        ResourceHelper(
            context ?: throw Exception()
        )
}
