package explore2

import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.common.exceptions.NotLoginException

// Loads one page of explore stories and emits it; requires a logged-in user.
internal suspend fun ExploreV5RepositoryImpl.emitExploreStoryList(
    collector: FlowCollector<ExploreStoryListDto>,
    limit: Int,
    cursor: String
) {
    // The token check comes first; NotLoginException is thrown before any request or emit.
    val auth = userInfoUtils.getAuthToken()
        ?: throw NotLoginException()
    collector.emit(api.getExploreStoryList(auth, limit, cursor))
}
