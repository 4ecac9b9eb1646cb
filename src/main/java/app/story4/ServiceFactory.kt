package app.story4

import android.content.Context
import app.profile.data.AuthorMapperImpl
import app.profile.data.CommentMapperImpl
import app.profile.data.StoryListMapper
import app.profile.data.StoryMapper
import app.stream.FrameStreamFactoryImpl
import app.util.io.IoHelpers
import app.utils.DecimalConstants
import com.google.gson.internal.d_2
import java.util.Locale

class ServiceFactory(context: Context) {
     val appContext = context
    /**
     * Built on first access from the default locale at that moment. NONE means no synchronization,
     * so first access should come from one thread.
     */
    val locale: DecimalConstants by lazy(LazyThreadSafetyMode.NONE, DefaultLocaleFactory)


     /**
      * Each call builds a new mapper. The author mappers and stream factories are separate
      * instances, never shared.
      */
     fun createNavigator(): StoryMapper{
         return  StoryListMapper(
            streamFactory=FrameStreamFactoryImpl(),
            gson=d_2(),
            authorMapper=AuthorMapperImpl(streamFactory=FrameStreamFactoryImpl()) ,
            commentMapper = CommentMapperImpl(AuthorMapperImpl(streamFactory=FrameStreamFactoryImpl())),
            mediaMapper = IoHelpers()
           )
    }

     object DefaultLocaleFactory : ()-> DecimalConstants {
        override fun invoke(): DecimalConstants  {
            val locale = Locale.getDefault()
            return DecimalConstants(locale)

        }
    }
}
