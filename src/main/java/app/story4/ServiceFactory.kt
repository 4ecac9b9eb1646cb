/*
 * Builds story-mapping objects from a context. Each createNavigator call wires a new
 * StoryListMapper from newly made mappers, while locale wraps the default Locale in
 * DecimalConstants the first time it is read.
 */
package app.story4

import android.content.Context
import app.profile.data.AuthorMapperImpl
import app.profile.data.CommentMapperImpl
import app.profile.data.StoryListMapper
import app.profile.data.StoryMapper
import app.stream.FrameStreamFactoryImpl
import app.util.io.IoHelpers
import app.utils.DecimalConstants
import util.AppUtils
import app.profile.data.IconResolver
import java.util.Locale

class ServiceFactory(context: Context) {
     val appContext = context
    /**
     * With NONE there is no locking, so two threads reading it for the first time at once are not
     * guarded. The default Locale is captured once, and later changes to it are not seen.
     */
    val locale: DecimalConstants by lazy(LazyThreadSafetyMode.NONE, DefaultLocaleFactory)


     /**
      * The user and relation mappers each get their own AuthorMapperImpl and
      * FrameStreamFactoryImpl, so they share no instances.
      */
     fun createNavigator(): StoryMapper{
         return  StoryListMapper(
            coverMapper=FrameStreamFactoryImpl(),
            iconMapper=IconResolver(AppUtils::countFromIndex),
            userMapper=AuthorMapperImpl(avatarMapper=FrameStreamFactoryImpl()) ,
            relationMapper = CommentMapperImpl(AuthorMapperImpl(avatarMapper=FrameStreamFactoryImpl())),
            audioMapper = IoHelpers()
           )
    }

     object DefaultLocaleFactory : ()-> DecimalConstants {
        override fun invoke(): DecimalConstants  {
            val locale = Locale.getDefault()
            return DecimalConstants(locale)

        }
    }
}
