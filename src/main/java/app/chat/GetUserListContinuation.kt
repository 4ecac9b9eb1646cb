package app.chat

import el.e_2
import tw.welvivel.common.exceptions.NotLoginException

suspend fun getUserList(
    repository: ChatV6RepositoryImpl,
    userId: Int,
    nickname: String,
    flowCollector: e_2<UsersDto>
) {
    // A missing token means there is no logged-in user.
    val token = repository.authTokenProvider.getAuthToken()
        ?: throw NotLoginException()
    // Without a token this line is never reached. If listUsers throws, the exception propagates
    // and flowCollector receives nothing.
    val response = repository.chatApi.listUsers(token, userId, nickname)
    flowCollector.i(response)
}
