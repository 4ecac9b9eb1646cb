package app.upload

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/** Story posting and upload API. */
interface StoryUploadApi {

    /** Cover upload-URL request. */
    @POST("mobile/posting/v5/story/cover:upload")
    suspend fun requestCoverUpload(
        @Header("Authorization") token: String,
        @Body body: UploadUrlRequestBody,
    ): UploadUrlResponse

    /** Video upload-URL request. */
    @POST("mobile/posting/v5/story/video:upload")
    suspend fun requestVideoUpload(
        @Header("Authorization") token: String,
        @Body body: UploadUrlRequestBody,
    ): UploadUrlResponse

    /** Audio upload-URL request. */
    @POST("mobile/posting/v5/story/audio:upload")
    suspend fun requestAudioUpload(
        @Header("Authorization") token: String,
        @Body body: AudioUploadUrlRequestBodyDto,
    ): AudioUploadUrlResponseDto

    /** Preview-image upload-URL request. */
    @POST("mobile/posting/v5/story/previewImage:upload")
    suspend fun requestPreviewImageUpload(
        @Header("Authorization") token: String,
        @Body body: UploadPreviewUrlRequestBodyDto,
    ): UploadPreviewImageResponseDto

    /** Create a story. */
    @POST("mobile/posting/v5/story")
    suspend fun createStory(
        @Header("Authorization") token: String,
        @Body body: CreateRequestBodyDto,
    ): Any

    /** Update an existing story. */
    @PATCH("mobile/posting/v5/story")
    suspend fun updateStory(
        @Header("Authorization") token: String,
        @Query("storyId") storyId: Long,
        @Body body: UpdateRequestBodyDto,
    ): Response<Void>

    /** Uploads a request body to a provider URL with the given headers. */
    @PUT
    suspend fun uploadFile(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: RequestBody,
    ): Response<Void>
}
