/*
 * Maps a host-list response to paging meta and blocked-user rows.
 */
package app.blockeduser

import friend.HostListDto

interface BlockedUsersMapper {
    fun map(dto: HostListDto): Pair<Meta, List<BlockedUserItem>>
}
