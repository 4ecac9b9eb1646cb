/*
 * Contract for turning a link path and query parameters into a flow of ActionDto.
 */
package link

import kotlinx.coroutines.flow.Flow

interface LinkRepository {
    fun getAction(path: String, params: Map<String, String>): Flow<ActionDto>
}
