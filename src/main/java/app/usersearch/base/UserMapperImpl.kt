package app.usersearch.base

import app.model2.BlockState
import explore2.SearchUserDto

class UserMapperImpl() :
    UserMapper {
    override fun map(searchUserDomain: SearchUserDto): List<SearchItem> =
        mutableListOf<SearchItem>().apply {
            // Only users in the Normal state are kept, so an all-blocked page maps to an empty
            // list. No footer is added here.
            searchUserDomain.users.filter { it.state == BlockState.Normal.value }.forEach {
                add(
                    SearchItem.UserItem(
                        userId = it.userId,
                        avatarUrl = it.data.avatar.url,
                        userName = it.data.username,
                        nickName = it.data.nickname,
                        badge = it.data.badge
                    )
                )
            }
        }
}
