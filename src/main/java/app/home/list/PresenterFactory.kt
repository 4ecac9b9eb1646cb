/*
 * Builds the home presenter with all its dependencies and returns it as a DeepLinkListener. Each
 * create call constructs a new presenter, a new dispatcher provider, new resource helper,
 * repository chain, response mapper and event tracker. The connectivity checker, auth provider and
 * crash handler are taken from getInstance holders. The repository chain goes from a multipart
 * HomeApi service through HomeRepositoryImpl into DeepLinkRepositoryDelegate.
 */
package app.home.list

import android.content.Context
import app.analytics.EventTracker
import app.deeplink.DeepLinkListener
import app.deeplink.HomePresenter
import app.deeplink2.DeepLinkRepositoryDelegate
import home.data.HomeApi
import home.data.HomeRepositoryImpl
import app.network.ResponseMapper
import coroutines.DispatcherProvider
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import app.utils.ResourceHelper
import imageupload.ServiceFactory
import app.crashreport.CrashHandlerSingleton

internal class PresenterFactory(private val context: Context) {
    fun create(): DeepLinkListener = HomePresenter(
            DispatcherProvider(),
            ResourceHelper(context),
            ConnectivityHolder.holder.getInstance(context).checker,
            DeepLinkRepositoryDelegate(
                    HomeRepositoryImpl(
                            ServiceFactory.MultipartApiFactory().create(HomeApi::class.java),
                            AuthProviderHolder.factory.getInstance().authProvider,
                            ResponseMapper()
                    )
            ),
            CrashHandlerSingleton.getInstance().handler,
            EventTracker()
    )
}
