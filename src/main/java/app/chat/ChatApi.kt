/*
 * Declares the chat v6 service's Retrofit endpoints as suspend functions that return Gson-mapped
 * DTOs. Every call except updateMessage takes the Authorization header value as a plain string, so
 * callers must supply the whole header content. The list endpoints page with a limit and a cursor
 * taken from the previous page's response. Calls that declare a DTO return type throw on non-2xx
 * responses.
 */
package app.chat

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface ChatApi {

    @GET("mobile/chat/v6/message:list")
    suspend fun listMessages(
        @Header("Authorization") authToken: String,
        @Query("roomId") roomId: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): MessageListDto

    @GET("mobile/chat/v6/room:list")
    suspend fun listRooms(
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): RoomListDto

    @GET("mobile/chat/v6/room")
    suspend fun getRoom(
        @Header("Authorization") authToken: String,
        @Query("roomId") roomId: String
    ): RoomWrapperDto

    @POST("mobile/chat/v6/message")
    suspend fun sendMessage(
        @Header("Authorization") authToken: String,
        @Body request: SendMessageDto
    ): MessageWrapperDto

    /**
     * The caller supplies the target URL and every header here, since no fixed path or
     * Authorization parameter is declared. Response<Void> hands status checks to the caller
     * instead of throwing.
     */
    @PUT
    suspend fun updateMessage(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: RequestBody
    ): Response<Void>

    @POST("mobile/chat/v6/message/image:upload")
    suspend fun uploadImage(
        @Header("Authorization") authToken: String,
        @Body request: UploadImageRequestDto
    ): UploadImageResponseDto

    @POST("mobile/chat/v6/message/audio:upload")
    suspend fun uploadAudio(
        @Header("Authorization") authToken: String,
        @Body request: UploadAudioRequestDto
    ): UploadAudioResponseDto

    @GET("mobile/chat/v6/bell")
    suspend fun getBell(
        @Header("Authorization") authToken: String
    ): BellDto

    @GET("mobile/chat/v6/user:list")
    suspend fun listUsers(
        @Header("Authorization") authToken: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String
    ): UserListDto

    /**
     * Unlike the list calls, search takes no cursor, so only a single page of up to limit results
     * can be requested.
     */
    @GET("mobile/chat/v6/user:search")
    suspend fun searchUsers(
        @Header("Authorization") authToken: String,
        @Query("query") query: String,
        @Query("limit") limit: Int
    ): SearchListDto
}
