/*
 * Retrofit endpoint that fetches the ActionDto for a link path and sends the caller's token as the
 * Authorization header.
 */
package link

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface LinkV4Api {
    /**
     * The path is appended right after v4 with no separator, and both path and query values go in
     * unencoded.
     */
    @GET("mobile/link/v4{path}")
    suspend fun getAction(
        @Header("Authorization") token: String,
        @Path("path", encoded = true) path: String,
        @QueryMap(encoded = true) params: Map<String, String>,
    ): ActionDto
}
