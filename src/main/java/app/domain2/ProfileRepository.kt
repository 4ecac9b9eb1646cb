/*
 * Source of profile data and later pages by numeric cursor, plus item ids and the user offset.
 */
package app.domain2

import app.model2.Offset
import domain.HomeDomain
import domain.Result

interface ProfileRepository {
    suspend fun fetchProfile():Result<HomeDomain>
    suspend fun fetchPage(cursor: Long):Result<HomeDomain>

    val itemIds: MutableList<Long>
    val userInfo: Offset
}
