package app.settings

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 供外部操作的 CRUD 接口
 *
 */
interface SettingsApi {
    /**
     * 取得伺服器連線狀態的 API
     *
     */
    @GET
    suspend fun getServerStatus(
        @Url url: String,
    ): ServerDto

    /**
     * 註冊用戶的 API
     *
     */
    @POST("/mobile/v4/setting/me")
    suspend fun registerOnboarding(
        @Header("Authorization") jwt: String,
        @Body body: OnboardingRequestBody,
    ): OnboardingRegisterDto

    /**
     * 取得用戶的 API
     *
     */
    @GET("/mobile/v4/setting/me")
    suspend fun getAccount(
        @Header("Authorization") token: String,
    ): AccountDto

    /**
     * 提交意見的 API
     *
     */
    @POST("mobile/v4/setting/feedback")
    suspend fun submitFeedback(
        @Header("Authorization") authHeader: String,
        @Body sendFeedback: SendFeedbackDto,
    ): Response<Unit>

    /**
     * 取得設定頁面資訊的 API
     *
     */
    @GET("mobile/v4/setting/page")
    suspend fun getSettingPage(
        @Header("Authorization") authHeader: String,
    ): SettingPageDto

    /**
     * 刪除用戶帳戶的 API
     *
     */
    @DELETE("mobile/v4/setting/me")
    suspend fun deleteAccount(
        @Header("Authorization") authHeader: String,
    ): Response<Unit>

    /**
     * 取得意見清單 List 的 API
     *
     */
    @GET("mobile/v4/setting/feedback:list")
    suspend fun getFeedbackList(
        @Header("Authorization") authHeader: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
    ): FeedbackListDto
}
