package app.usersearch.base

import app.model2.BlockState
import explore2.SearchUserDto

class UserMapperImpl() :
    UserMapper {
    override fun map(searchUserDomain: SearchUserDto): List<SearchItem> =
        mutableListOf<SearchItem>().apply {
            // Users whose state equals the Blocked value are dropped, so an all-blocked page maps
            // to an empty list. No footer is added here.
            searchUserDomain.users.filter { it.state != BlockState.Blocked.value }.forEach {
                add(
                    SearchItem.UserItem(
                        userId = it.userId,
                        avatarUrl = it.data.profile.avatarUrl,
                        userName = it.data.userName,
                        nickName = it.data.nickName,
                        badge = it.data.badge
                    )
                )
            }
        }
}
