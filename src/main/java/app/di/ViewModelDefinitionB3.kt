package app.di

import app.blockeduser.BlockedUserListViewModel
import app.blockeduser.BlockedUsersMapper
import friend.FriendV4Repository
import org.koin.core.definition.Definition

// Used as a viewModel definition.
val blockedUserListViewModelDefinition: Definition<BlockedUserListViewModel> = {
    BlockedUserListViewModel(get<FriendV4Repository>(), get<BlockedUsersMapper>())
}
