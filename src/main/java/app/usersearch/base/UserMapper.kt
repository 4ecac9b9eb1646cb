/*
 * Converts one search-user DTO into rows for the search list.
 */
package app.usersearch.base

import explore2.SearchUserDto

interface UserMapper {
    fun map(searchUserDomain: SearchUserDto): List<SearchItem>
}
