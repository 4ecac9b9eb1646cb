package imageupload

import app.utils.BuildFlagImpl
import network.ApiFactory
import network.NetworkClient
import retrofit2.Retrofit
import tw.welvivel.common.MiinContextProvider

object ServiceFactory {

    /**
     * Each object can be passed wherever a factory function is expected. Every invoke builds a new
     * instance.
     */
    object JsonFactory : () -> BuildFlagImpl {
        override fun invoke(): BuildFlagImpl = BuildFlagImpl()
    }
    object NetworkClientFactory : () -> NetworkClient {
        override fun invoke(): NetworkClient {
            // appContext must be set before invoke, or this throws.
            val context = MiinContextProvider.appContext!!
            return NetworkClient(context)
        }
    }
    object MultipartApiFactory : () -> Retrofit {
        /**
         * Logging stays enabled through the Multipart default.
         */
        override fun invoke(): Retrofit = ServiceFactory.createApi(RequestFormat.Multipart())
    }
    object MultipartUploadFactory : () -> Retrofit {
        override fun invoke(): Retrofit = ServiceFactory.createUpload(RequestFormat.Multipart())
    }

    /**
     * The request format only says how a call sends its body (the interface's annotations do
     * that), so every format shares the app's one Retrofit.
     */
    fun createApi(format: RequestFormat): Retrofit = ApiFactory.retrofit

    fun createUpload(format: RequestFormat): Retrofit = ApiFactory.retrofit
}
