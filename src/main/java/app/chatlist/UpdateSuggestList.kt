/*
 * Replaces the view model's rooms with the given entries mapped to room models, then emits a copy
 * of the list as a Result.
 */
package app.chatlist

class UpdateSuggestList(
    private val viewModel: NewChatListViewModel,
    private val entries: List<ChatListEntry>
){
    suspend operator fun invoke(){
        viewModel.chatRooms.clear()
        val result =
            entries.map(viewModel.mapper::toRoomModel)
        viewModel.chatRooms.addAll(result)

        viewModel.mutableResults.emit(
            NewChatListViewModel.ChatListResult.Result(viewModel.chatRooms.toList())
        )
    }
}
