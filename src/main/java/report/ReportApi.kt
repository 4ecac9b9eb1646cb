package report

import retrofit2.Response as z_2
import retrofit2.http.Body as a_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2

/**
 * All three calls share one path; only the DTO type, and so its fixed category, tells them apart.
 */
interface ReportApi {

    @o_2("mobile/v4/setting/feedback")
    suspend fun uploadUserReport(
            @i_2("Authorization") token: String,
            @a_2 dto: ReportUserDto
    ): z_2<Void>

    @o_2("mobile/v4/setting/feedback")
    suspend fun uploadStoryReport(
            @i_2("Authorization") token: String,
            @a_2 dto: QuareNexDto
    ): z_2<Void>

    @o_2("mobile/v4/setting/feedback")
    suspend fun uploadCommentReport(
            @i_2("Authorization") token: String,
            @a_2 dto: ReportCommentDto
    ): z_2<Void>
}
