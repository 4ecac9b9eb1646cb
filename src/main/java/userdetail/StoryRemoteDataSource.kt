/*
 * Declares a suspending fetch that returns a UserDetailDomain for a username and cursor.
 */
package userdetail

import user.domain.UserDetailDomain

interface StoryRemoteDataSource {
    suspend fun fetchStories(username: String, cursor: Long): UserDetailDomain
}
