/*
 * Exposes explore user pages as a Flow keyed by cursor and order.
 */
package explore

import kotlinx.coroutines.flow.Flow

interface ExploreRepository {
    fun getUserList(
        cursor: String,
        order: String,
    ): Flow<ExploreUserDto>
}
