/*
 * Contract for fetching a user's profile and following pages by username, cursor and timestamp.
 */
package app.domain2

import domain.HomeDomain
import domain.Result

interface ProfileEditRepository {
    suspend fun fetchUserNext(username:String,cursor:String,timestamp:Long):Result<HomeDomain>
    suspend fun fetchUserPage(username:String):Result<HomeDomain>
    val followerIds:MutableList<Long>
}
