package userpage

import domain.model.UserDetail
import userdetail2.UserDetailDataSource

/**
 * UserDetailRepository:
 * • 實作 UserDetailDataSource。
 *
 * 功能：
 *  - 有一個 api，負責呼叫使用者個人頁的端點。
 *  - 有一個 mapper，負責把原始的 API 資料轉換成 domain model。
 *  - getUserPage()：呼叫 api.fetchUserPage(token, limit)，拿到原始資料後再交給 mapper 轉換，最後回傳 UserDetail。
 */
class UserDetailRepository(
    private val api: UserApi,
    private val mapper: UserPageMapper,
) : UserDetailDataSource {

    /**
     * Always asks for 8 stories. Errors from the api and the mapper's MiinException propagate to
     * the caller uncaught.
     */
    override suspend fun getUserDetail(token: String): UserDetail {
        val fetchUserPage: UserPageDto = api.fetchUserPage(
            token = token,

            storyLimit = 8,
        )

        return mapper.map(fetchUserPage)
    }
}
