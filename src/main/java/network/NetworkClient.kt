package network

import android.content.Context
import android.content.Intent
import app.utils.PreferenceStore
import com.google.gson.Gson
import converter.gson.GsonConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import tw.welvivel.common.MiinContextProvider

/**
 * The app's one OkHttp client and Retrofit. Every request carries the API session id that
 * MiinApplication stores on launch; a 599 answer (maintenance) is broadcast as SERVER_ERROR and a
 * 426 answer (this version is too old) as VERSION_ERROR, for BaseErrorActivity.
 *
 * The hosts in the code stay the defaults; the system property "miin.server" (for example
 * http://127.0.0.1:8080) sends the requests for them to that server instead.
 */
class NetworkClient(private val context: Context) {

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain -> intercept(chain) })
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory(Gson()))
        .build()

    private fun intercept(chain: Interceptor.Chain): Response {
        val appContext = MiinContextProvider.appContext ?: context
        val request = chain.request()
        val builder = request.newBuilder()
        val server = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull()
        if (server != null && request.url.host in APP_HOSTS) {
            builder.url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
        }
        val sessionId = PreferenceStore.getString(appContext, "key_miin_api_session_id", "")
        if (sessionId.isNotEmpty()) {
            builder.header(SESSION_HEADER, sessionId)
        }
        val response = chain.proceed(builder.build())
        when (response.code) {
            599 -> appContext.sendBroadcast(Intent("tw.welvivel.miin.SERVER_ERROR").setPackage(appContext.packageName))
            426 -> appContext.sendBroadcast(Intent("tw.welvivel.miin.VERSION_ERROR").setPackage(appContext.packageName))
        }
        return response
    }

    companion object {
        const val BASE_URL = "https://api.example/"
        const val SERVER_PROPERTY = "miin.server"
        const val SESSION_HEADER = "X-Miin-Api-Session-Id"
        private val APP_HOSTS = setOf("api.example", "assets.example")
    }
}
