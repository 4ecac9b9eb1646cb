package network

import imageupload.ServiceFactory
import retrofit2.Retrofit

/**
 * The app's one NetworkClient, made on first use.
 */
object ApiFactory {
    val client: NetworkClient by lazy { ServiceFactory.NetworkClientFactory() }

    val retrofit: Retrofit
        get() = client.retrofit
}
