/*
 * Remote story source that requests a user's page capped at eight stories and passes the response
 * to UserPageMapper to build the domain model.
 */
package user.detail

import user.domain.UserDetailDomain
import userdetail.StoryRemoteDataSource

class UserDetailRepository(
    private val api: UserApi,
    private val userPageMapper: UserPageMapper
) : StoryRemoteDataSource {
    override suspend fun fetchStories(
        token: String,
        userId: Long
    ): UserDetailDomain {
        return userPageMapper.map(
            dto = api.getUserPage(
                token = token,
                userId = userId,
                storyLimit = 8
            )
        )
    }

}
