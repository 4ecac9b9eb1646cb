/*
 * Retrofit suspending calls that post user, story and comment reports to one endpoint with an
 * Authorization header. Only the body's category tells them apart. Response<Void> carries status
 * only, with no parsed body.
 */
package report

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReportApi {

    @POST("mobile/v4/setting/feedback")
    suspend fun uploadUserReport(
            @Header("Authorization") token: String,
            @Body dto: ReportUserDto
    ): Response<Void>

    @POST("mobile/v4/setting/feedback")
    suspend fun uploadStoryReport(
            @Header("Authorization") token: String,
            @Body dto: QuareNexDto
    ): Response<Void>

    @POST("mobile/v4/setting/feedback")
    suspend fun uploadCommentReport(
            @Header("Authorization") token: String,
            @Body dto: ReportCommentDto
    ): Response<Void>
}
