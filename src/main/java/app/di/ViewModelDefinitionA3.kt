package app.di

import app.chat.RoomApi
import app.chatroom.ChatRoomRepository
import app.chat.share.ShareChatViewModel
import app.share.dto.ShareV4Repository
import org.koin.core.definition.Definition

// Used as a viewModel definition.
val shareChatViewModelDefinition: Definition<ShareChatViewModel> = {
    ShareChatViewModel(get<RoomApi>(), get<ShareV4Repository>(), get<ChatRoomRepository>())
}
