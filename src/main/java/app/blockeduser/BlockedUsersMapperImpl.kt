package app.blockeduser

import friend.HostListDto

class BlockedUsersMapperImpl : BlockedUsersMapper {

    override fun map(dto: HostListDto): Pair<PagingMeta, List<BlockedUserListItemModel>> {
        val list = mutableListOf<BlockedUserListItemModel>()
        // A null users list still yields a page with the response's cursor and ending flag.
        dto.users
            ?.forEach {
                // Only users in state "normal" that have data are listed; others are skipped.
                if (it.state == "normal") {
                    val data = it.data ?: return@forEach
                    list += BlockedUserListItemModel(
                        userId = it.userId,
                        nickname = data.nickname ?: data.username,
                        username = data.username,
                        // smallest avatar by width
                        userAvatar = data.avatar.minByOrNull { avatar -> avatar.width }?.url ?: ""
                    )
                }
            }
        return Pair(PagingMeta(dto.meta.cursor, dto.meta.ending), list)
    }
}
