/*
 * Turns a host-list response into a page cursor, an end flag and blocked-user rows, keeping only
 * users whose state is "normal".
 */
package app.blockeduser

import friend.HostListDto

class BlockedUsersMapperImpl : BlockedUsersMapper {

    override fun map(dto: HostListDto): Pair<Meta, List<BlockedUserItem>> {
        val list = mutableListOf<BlockedUserItem>()
        dto.users
            ?.forEach {
                if (it.state == "normal") {
                    // Users without data are skipped. A missing nickname falls back to the
                    // username, and an empty avatar list gives an empty URL.
                    val data = it.data ?: return@forEach
                    list += BlockedUserItem(
                        userId = it.userId,
                        nickname = data.nickname ?: data.username,
                        username = data.username,
                        // smallest avatar by width
                        userAvatar = data.avatar.minByOrNull { avatar -> avatar.width }?.url ?: ""
                    )
                }
            }
        return Pair(Meta(dto.meta.cursor, dto.meta.isEnd), list)
    }
}
