package user.domain

import app.model2.UserId
import app.utils.AuthTokenProvider
import tw.welvivel.common.exceptions.NotLoginException
import userdetail.StoryRemoteDataSource
import userdetail.UserRemoteDataSource

/**
 * UserRemoteDataSource 的實作類別
 * 負責協調遠端資料來源與使用者資訊提供者
 */
class UserDetailRepositoryImpl(
    private val remoteSource: StoryRemoteDataSource,
    private val userInfoUtils: AuthTokenProvider,
):UserRemoteDataSource{

    /**
     * 呼叫 API 取得指定使用者的詳細資料
     * @param userID 使用者 ID
     * @return 從 API 回傳的 UserDetail 資料
     * @throws NotLoginException 取不到認證 Token 時
     */
    override suspend fun fetchUser(
        userID: Long
    ): UserDetailDomain{
        // Without a token no request is sent. Callers get NotLoginException instead of a network
        // error.
        val token = userInfoUtils.getAuthToken()
        if (token != null) {
            return remoteSource.fetchStories(token,userID)
        } else {
            throw NotLoginException()
        }
    }
}
