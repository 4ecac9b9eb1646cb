package app.chatlist

/**
 * 제안 목록 이벤트 송신
 */
internal suspend fun ChatListViewModel.emitSuggestList() =
    resultChannel.emit(ChatListViewModel.ChatResult.SuggestResult(entryList = suggestions.toList()))
